// Stand-in for the WebView support library's WebMessagePayloadBoundaryInterface, newer than the webkit here.
package org.chromium.support_lib_boundary

interface WebMessagePayloadBoundaryInterface {
    val type: Int
    val asString: String?
    val asArrayBuffer: ByteArray
}
