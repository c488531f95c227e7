// Stand-in for the Google Mobile Ads SDK's AdLoader.Builder client: the loader it builds fails every load with no fill.
package adsclient

import com.google.android.gms.internal.ads.Z9


class LoaderBuilderClient {
    private var nativeListener: Z9? = null
    private var adListenerWrapper: AdListenerWrapper? = null

    /**
     * Unlike the SDK's builder, the native listener stored here never reaches the built loader.
     */
    fun setNativeAdListener(listener: Z9) {
        nativeListener = listener
    }

    fun setAdListener(listener: AdListenerWrapper) {
        adListenerWrapper = listener
    }

    fun build(): LoaderClient = LoaderClient(adListenerWrapper)
}
