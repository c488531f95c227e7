/*
 * Sets up the dark-mode choice dialog. It finds the light, dark and follow-system radios and gives
 * each the presenter's shared click listener. It then stores them in a new RadioGroup on the
 * presenter, so the presenter can read or change the selection later. Finally it shows or hides
 * the follow-system row by API level and checks the radio that matches the saved night-mode
 * settings.
 */
package com.caldazo.walkr.common

import android.content.res.Configuration
import android.os.Build
import android.view.View
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeUtil
import com.caldazo.walkr.view.RadioView
import config.SettingManager
import radio.RadioGroup

class DarkModeDialogInitializer(private val presenter: SettingDarkPresenter) : (View) -> Unit {

    override fun invoke(contentView: View) {
        val lightRadio = contentView.findViewById<RadioView>(R.id.radio_light)
        val darkRadio = contentView.findViewById<RadioView>(R.id.radio_dark)
        val followingSystemRadio = contentView.findViewById<RadioView>(R.id.radio_system)
        lightRadio.setOnClickListener(presenter.radioClickListener)
        darkRadio.setOnClickListener(presenter.radioClickListener)
        followingSystemRadio.setOnClickListener(presenter.radioClickListener)
        // Each invoke replaces the group, so reopening the dialog never keeps radios from an
        // earlier content view.
        presenter.darkRadioGroup = RadioGroup()
        presenter.darkRadioGroup.add(lightRadio)
        presenter.darkRadioGroup.add(darkRadio)
        presenter.darkRadioGroup.add(followingSystemRadio)

        // Android 9 及以下隐藏跟随系统的选项
        if (Build.VERSION.SDK_INT <= 28) {
            contentView.findViewById<View>(R.id.system_item).visibility = View.GONE
        } else {
            contentView.findViewById<View>(R.id.system_item).visibility = View.VISIBLE
        }

        // Follow-system wins whenever its flag is set, even on API 28 and below where its row is
        // hidden.
        if (SettingManager.getBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false)) {
            presenter.darkRadioGroup.check(followingSystemRadio)
        } else {
            // This branch runs only when the follow-system flag read false, so dark is checked
            // when KEY_NIGHT_MODE is true and light is checked otherwise.
            if (SettingManager.getBoolean("KEY_NIGHT_MODE", false) &&
                (!SettingManager.getBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false) ||
                    (ThemeUtil.getContext().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES)
            ) {
                presenter.darkRadioGroup.check(darkRadio)
            } else {
                presenter.darkRadioGroup.check(lightRadio)
            }
        }
    }
}
