// Stand-in for Play Core's logger.
package playcore

import android.util.Log


class PlayCoreLogger(val prefix: String) {
    fun log(message: String, vararg args: Any?) {
        Log.i("PlayCore", format(prefix, message, arrayOf(*args)))
    }

    companion object {
        @JvmStatic
        fun format(prefix: String, message: String, args: Array<out Any?>): String =
            "$prefix : " + if (args.isEmpty()) message else String.format(message, *args)
    }
}
