// Stand-in for the Google Mobile Ads SDK's AdRequest.Builder.
package adsdk

class LoadRequestBuilder(val flags: Int)
