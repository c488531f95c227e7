// Stand-in for the Google Mobile Ads SDK's AdError given when a full-screen ad fails to show.
package adsdk

class ShowError(val code: Int, val message: String)
