// Stand-in for AndroidX core's font provider query.
package compat

import android.database.Cursor
import android.net.Uri


interface ContentQuery {
    fun query(uri: Uri, projection: Array<out String>?, selectionArgs: Array<out String>?): Cursor?

    fun close()
}
