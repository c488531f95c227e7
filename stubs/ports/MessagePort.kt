// Stand-in for AndroidX webkit's WebMessagePortImpl.
package ports

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface


/**
 * Holds only a boundary, with none of WebMessagePortImpl's post, close or callback methods.
 */
class MessagePort {
    var boundary: WebMessagePortBoundaryInterface? = null
}
