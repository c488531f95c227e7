// Stand-in for AndroidX profileinstaller's DiagnosticsCallback.
package androidx.profileinstaller

import java.io.Serializable


interface d {
    fun b(resultCode: Int, diagnostics: Serializable?)

    fun h()
}
