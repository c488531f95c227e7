package app.settings

import android.content.res.Configuration
import android.os.Build
import android.view.View
import app.bridge.TaggedWrapper
import theming.AppContext
import prefs.PrefsHolder
import com.caldazo.walkr.dialog.OptionDialog
import com.caldazo.walkr.view.RadioView

/**
 * When kind is 0, a click opens the dialog. When kind is 1, the call binds the radio buttons in the
 * view it is given.
 */
class DarkModeAction(val presenter: DarkModeItemPresenter, val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        if (kind == 0) {
            // Handed to OptionDialog with kind 1, so that call takes the binding path below.
            val dialog = OptionDialog(DarkModeAction(presenter, 1))
            dialog.clickListener = DarkModeListener(presenter, 0)
            dialog.show(presenter.pContext.activity())
            return
        }

        val autoRadio: RadioView = view.findViewById(R.id.setting_dark_auto)
        val lightRadio: RadioView = view.findViewById(R.id.setting_dark_light)
        val darkRadio: RadioView = view.findViewById(R.id.setting_dark_dark)
        autoRadio.setOnClickListener(presenter.radioClickListener)
        lightRadio.setOnClickListener(presenter.radioClickListener)
        darkRadio.setOnClickListener(presenter.radioClickListener)
        // A new group is made on each bind, so radios from an earlier dialog are not kept.
        presenter.darkRadioGroup = TaggedWrapper(18)
        presenter.darkRadioGroup.addIfAbsent(autoRadio)
        presenter.darkRadioGroup.addIfAbsent(lightRadio)
        presenter.darkRadioGroup.addIfAbsent(darkRadio)

        // The extra auto row is shown only on API 29 and above.
        if (Build.VERSION.SDK_INT <= 28) {
            view.findViewById<View>(R.id.setting_dark_auto2).visibility = View.GONE
        } else {
            view.findViewById<View>(R.id.setting_dark_auto2).visibility = View.VISIBLE
        }
        when {
            // Following the system takes priority over the manual night flag, and selects the
            // auto radio.
            PrefsHolder.sp.getBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false) -> {
                presenter.darkRadioGroup.setSelectedView(autoRadio)
            }
            // Reached only when KEY_NIGHT_MODE_BY_SYSTEM is false.
            PrefsHolder.sp.getBoolean("KEY_NIGHT_MODE", false) -> {
                if (!PrefsHolder.sp.getBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false) ||
                    (AppContext.app.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
                ) {
                    presenter.darkRadioGroup.setSelectedView(darkRadio)
                } else {
                    presenter.darkRadioGroup.setSelectedView(lightRadio)
                }
            }
            else -> {
                // Used when neither preference is set: the app is light.
                presenter.darkRadioGroup.setSelectedView(lightRadio)
            }
        }
    }
}
