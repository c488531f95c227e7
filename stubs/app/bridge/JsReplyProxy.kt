// Stand-in for AndroidX webkit's JavaScriptReplyProxyImpl.
package app.bridge

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface


class JsReplyProxy(val boundary: JsReplyProxyBoundaryInterface)
