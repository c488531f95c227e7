/*
 * Shows a detail sheet for one GrowthAppBean read from the launching intent, with cover, icon,
 * title and description, plus a button that gets a StoreClickListener for that app.
 */
package com.caldazo.walkr.growth

import android.annotation.SuppressLint
import android.content.pm.ActivityInfo
import android.view.View
import android.view.ViewGroup
import com.caldazo.walkr.R
import com.caldazo.walkr.base.SwipeActivity
import com.caldazo.walkr.theme.ThemeTextView
import com.caldazo.walkr.view.RoundImageView
import com.google.android.gms.internal.ads.iJ
import app.growth.listeners.StoreClickListener

class GrowthSheetActivity : SwipeActivity() {

    companion object {
        const val defaultFlag = 0
    }

    override fun getLayoutId() = R.layout.activity_growth_sheet

    @SuppressLint("SourceLockedOrientationActivity")
    override fun setupViews() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        // The extra is required; if it is absent, the non-null cast throws and setup stops.
        val app = intent.getSerializableExtra("growth_app_bean") as GrowthAppBean
        (contentView.value.layoutParams as ViewGroup.MarginLayoutParams).also {
            it.setMargins(0, 0, 0, 0)
            contentView.value.layoutParams = it
        }
        findViewById<RoundImageView>(R.id.growth_cover).setImageResource(app.cover)
        findViewById<RoundImageView>(R.id.growth_app_icon).setImageResource(app.icon)
        findViewById<ThemeTextView>(R.id.growth_app_title).setText(app.title)
        findViewById<ThemeTextView>(R.id.growth_content).setText(app.content)
        findViewById<View>(R.id.growth_button).setOnClickListener(StoreClickListener(app, this, 1))
    }

    override fun getToolbarHeight(): Int = iJ.a(1, 34)

}
