/*
 * Forwards each checked change to the presenter bean's check callback, passing the stored
 * ThemeSwitch rather than the CompoundButton; when the callback is null, nothing happens.
 */
package app.settings

import android.widget.CompoundButton
import com.caldazo.walkr.theme.ThemeSwitch

class ThemeSwitchListener(val presenter: BaseSettingItemPresenter, val sw: ThemeSwitch) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(view: CompoundButton, checked: Boolean) {
        presenter.bean.check?.invoke(sw, checked)
    }
}
