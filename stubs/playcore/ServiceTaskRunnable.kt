// Stand-in for Play Core's remote task: with no service the task fails.
package playcore

import com.google.android.play.core.review.ReviewException
import tasks.PlayTaskSource


class ServiceTaskRunnable(val owner: Any, val source: PlayTaskSource, val next: Any, val kind: Int) : Runnable {
    override fun run() {
        // owner, next and kind are never read.
        source.task.setException(ReviewException(-1))
    }
}
