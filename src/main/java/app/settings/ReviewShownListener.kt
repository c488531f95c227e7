/*
 * Records in shared preferences that the review flow has been shown, and doubles as a Guava
 * Function that turns a map into an iterator over its keys.
 */
package app.settings

import androidx.core.content.edit
import prefs.PrefsHolder
import app.tasks.TaskCompleteListener
import app.tasks.TaskHandle
import com.google.common.base.Function

class ReviewShownListener : TaskCompleteListener, Function<Any?, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun apply(input: Any?): Any? = (input as Map<Any?, Any?>).keys.iterator()

    /**
     * The flag is written whatever the task's outcome, since success is not checked.
     */
    override fun onComplete(task: TaskHandle) {
        PrefsHolder.sp.edit {
            putBoolean("key_review_shown", true)
        }
    }
}
