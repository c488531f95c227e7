// Stand-in for the Google Mobile Ads SDK's task that makes an ad loader builder.
package adsclient

import android.content.Context


class LoaderBuilderTask(val factory: Any, val context: Context, val unitId: String, val adapterCreator: Any) {
    fun resolve(context: Context, remote: Boolean): Any = LoaderBuilderClient()
}
