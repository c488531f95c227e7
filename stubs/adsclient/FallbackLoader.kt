// Stand-in for the Google Mobile Ads SDK's loader used when building one fails.
package adsclient

class FallbackLoader(val stub: FallbackLoaderStub) : LoaderClient(null)
