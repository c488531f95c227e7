// Stand-in for the Google Mobile Ads SDK's OnInitializationCompleteListener.
package adinit

interface InitListener {
    fun onInitializationComplete(status: InitStatus)
}
