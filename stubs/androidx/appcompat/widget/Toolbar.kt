// Stand-in for appcompat's Toolbar.
package androidx.appcompat.widget

import android.content.Context
import android.widget.FrameLayout


open class Toolbar(context: Context) : FrameLayout(context)
