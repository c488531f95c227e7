/*
 * Each click chooses a screen class by mode and lets the home activity's startActivityWithAd open
 * it; any mode other than 0 and 1, negatives included, opens settings.
 */
package ui

import android.view.View
import com.caldazo.sniper.activity.ColorActivity
import com.caldazo.sniper.activity.HomeActivity
import com.caldazo.sniper.activity.SettingActivity
import com.caldazo.sniper.activity.StyleActivity

/** Home screen buttons: mode 0 opens the styles, 1 the colours, any other mode the settings. */
class CrosshairClickListener(private val activity: HomeActivity, private val mode: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.startActivityWithAd(
            when (mode) {
                0 -> StyleActivity::class.java
                1 -> ColorActivity::class.java
                else -> SettingActivity::class.java
            }
        )
    }
}
