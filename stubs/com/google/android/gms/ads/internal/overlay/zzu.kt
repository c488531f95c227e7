// Stand-in for the Google Mobile Ads SDK's overlay close button.
package com.google.android.gms.ads.internal.overlay

import android.content.Context
import android.view.View
import android.widget.FrameLayout


class zzu(context: Context) : FrameLayout(context) {
    val c = View(context)
}
