// Stand-in for the Google Mobile Ads SDK's LoadAdError: every load here fails with code 3, no fill.
package adsdk

class LoadError(val code: Int, val message: String) {
    companion object {
        fun noFill() = LoadError(3, "No fill.")
    }
}
