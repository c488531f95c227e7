// Stand-in for the Google Mobile Ads SDK's empty loader used when building one fails.
package adsclient

class FallbackLoaderStub
