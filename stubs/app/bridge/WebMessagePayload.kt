// Stand-in for the WebMessageBoundaryInterface.getMessagePayload of WebView versions newer than the webkit here, read reflectively.
package app.bridge

import java.lang.reflect.InvocationHandler
import org.chromium.support_lib_boundary.WebMessageBoundaryInterface


val WebMessageBoundaryInterface.messagePayload: InvocationHandler
    get() = javaClass.getMethod("getMessagePayload").invoke(this) as InvocationHandler
