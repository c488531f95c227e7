/*
 * Defines a bottom sheet nested in SettingMeowPresenter and built from the sheet_meow layout.
 * initViews zeroes the content margins, sets the two icons and two texts, and gives the confirm
 * button a MeowSheetClickListener built with the sheet itself. The companion's static
 * onConfirmClick takes the sheet and the clicked view.
 */
package com.caldazo.walkr.common

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.caldazo.walkr.R
import com.caldazo.walkr.sheet.SheetBase

class SettingMeowPresenter {

    /**
     * Suppressed because the constructor takes MeowData and lacks the standard View constructors
     * that XML inflation uses.
     */
    @SuppressLint("ViewConstructor")
    class SheetMeow(context: Context, private val meowData: MeowData) : SheetBase(context) {

        override fun getLayoutId(): Int {
            return R.layout.sheet_meow
        }

        override fun initViews() {
            val contentView = findViewById<View>(R.id.sheet_content)
            val layoutParams = contentView.layoutParams as ViewGroup.MarginLayoutParams
            // Setting all four margins to zero removes whatever spacing the layout gave the
            // content view. The params are then reassigned so the view picks up the change.
            layoutParams.setMargins(0, 0, 0, 0)
            contentView.layoutParams = layoutParams

            findViewById<ImageView>(R.id.meow_icon1).apply {
                setImageResource(0)
            }
            findViewById<ImageView>(R.id.meow_icon2).apply {
                setImageResource(0)
            }
            findViewById<TextView>(R.id.meow_tv1).apply {
                setText(0 as Int)
            }
            findViewById<TextView>(R.id.meow_tv2).apply {
                setText(0 as Int)
            }
            // The listener receives this sheet, not the button.
            findViewById<View>(R.id.bt_confirm).setOnClickListener(MeowSheetClickListener(this))
        }

        companion object {
            @JvmStatic
            fun onConfirmClick(sheet: SheetMeow, view: View) {
                // 包名为空
                throw NullPointerException("packageName")
            }
        }
    }
}
