// Stand-in for the Google Mobile Ads SDK's AdRequest.
package adsdk

class LoadRequest(val builder: LoadRequestBuilder)
