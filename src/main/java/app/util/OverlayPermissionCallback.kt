/*
 * One class serves two roles chosen by its constructor arguments, and calling a method from the
 * other role fails on its cast. The package: URI opens this app's own entry on the overlay
 * settings page.
 */
package app.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.tasks.TaskCompleteListener
import app.tasks.TaskHandle
import com.caldazo.walkr.dialog.ActionCallback
import playcore.ServiceManager
import tasks.PlayTaskSource

/**
 * Kind 5 forgets a finished review request (target is the review service manager, extra its task
 * source). Any other kind answers a permission dialog (target is the context, extra the dialog):
 * confirm opens the system overlay-permission page for this app, and either button closes it.
 */
class OverlayPermissionCallback(val target: Any, val kind: Int, val extra: Any) : ActionCallback, TaskCompleteListener {
    override fun onConfirm() {
        val context = target as Context
        val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.packageName))
        // The dialog is dismissed only after startActivity returns; if that call throws, the
        // dialog stays open.
        context.startActivity(intent)
        (extra as com.caldazo.walkr.dialog.ConfirmDialog).dismiss()
    }

    override fun onCancel() {
        (extra as com.caldazo.walkr.dialog.ConfirmDialog).dismiss()
    }

    override fun onComplete(task: TaskHandle) {
        val manager = target as ServiceManager
        // Removal holds manager.lock, so it is serialised with any other code that locks the same
        // object.
        synchronized(manager.lock) {
            manager.pendingSources.remove(extra as PlayTaskSource)
        }
    }
}
