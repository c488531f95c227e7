// Stand-in for AndroidX webkit's WebViewFeatureInternal: which WebView features this WebView supports.
package app.bridge

object WebFeatures {
    val messageArrayBuffer = Feature("WEB_MESSAGE_ARRAY_BUFFER")

    class Feature(val name: String) {
        // Always false, whatever the device's WebView supports.
        fun isSupported(): Boolean = false
    }
}
