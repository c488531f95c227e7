// Stand-in for Material's end icon delegate.
package com.google.android.material.textfield

import android.animation.Animator
import android.widget.CompoundButton


open class m_2(val c: CompoundButton, val s: Animator) {
    var m = false
}
