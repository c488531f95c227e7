/*
 * Tries the market: scheme first, and the web URL only when no activity handles that scheme. If
 * the web URL also finds no activity, the exception reaches the caller.
 */
package app.util

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/** Opens an app's store page in the store app, or on the web when no store app answers. */
object AppStoreLauncher {
    fun openAppPage(context: Context, packageName: String) {
        try {
            context.startActivity(storeIntent("market://details?id=$packageName"))
        } catch (e: ActivityNotFoundException) {
            context.startActivity(storeIntent("https://play.google.com/store/apps/details?id=$packageName"))
        }
    }

    private fun storeIntent(uri: String) =
        Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
}
