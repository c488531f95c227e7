// Stand-in for Play Core's service connection manager.
package playcore

import android.os.Handler
import android.os.Looper
import java.util.concurrent.atomic.AtomicInteger
import tasks.PlayTaskSource


/**
 * Unlike Play Core's manager, it never binds to a remote service.
 */
class ServiceManager {
    val lock = Any()
    val pendingSources = HashSet<PlayTaskSource>()
    val connectionCount = AtomicInteger()
    val logger = PlayCoreLogger("ServiceManager")
    private val handler = Handler(Looper.getMainLooper())

    fun handler(): Handler = handler
}
