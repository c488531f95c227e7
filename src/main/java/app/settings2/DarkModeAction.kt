package app.settings2

import android.os.Build
import android.view.View
import app.bridge.TaggedWrapper
import theming.AppContext
import prefs.PrefsHolder
import com.caldazo.walkr.dialog.OptionDialog
import com.caldazo.walkr.view.RadioView

/**
 * When t is 0, a click opens the dialog. When t is 1, the call binds the radio buttons in the view
 * it is given.
 */
class DarkModeAction(val presenter: DarkModeItemPresenter, val t: Int) : (View) -> Unit {
    override fun invoke(v: View) {
        if (t == 0) {
            // Handed to OptionDialog with t=1, so that call takes the binding path below.
            val dialog = OptionDialog(DarkModeAction(presenter, 1))
            dialog.clickListener = DarkModeListener(presenter, 0)
            dialog.show(presenter.pContext.activity())
            return
        }

        val view: View = v
        val radio1: RadioView = view.findViewById(R.id.setting_dark_auto)
        val radio2: RadioView = view.findViewById(R.id.setting_dark_light)
        val radio3: RadioView = view.findViewById(R.id.setting_dark_dark)
        radio1.setOnClickListener(presenter.radioClickListener)
        radio2.setOnClickListener(presenter.radioClickListener)
        radio3.setOnClickListener(presenter.radioClickListener)
        // A new group is made on each bind, so radios from an earlier dialog are not kept.
        presenter.darkRadioGroup = TaggedWrapper(18)
        presenter.darkRadioGroup.addIfAbsent(radio1)
        presenter.darkRadioGroup.addIfAbsent(radio2)
        presenter.darkRadioGroup.addIfAbsent(radio3)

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
                presenter.darkRadioGroup.setSelectedView(radio1)
            }
            // Reached only when KEY_NIGHT_MODE_BY_SYSTEM is false.
            PrefsHolder.sp.getBoolean("KEY_NIGHT_MODE", false) -> {
                // uiMode & UI_MODE_NIGHT_MASK == UI_MODE_NIGHT_YES: the system is in night mode
                if (!PrefsHolder.sp.getBoolean("KEY_NIGHT_MODE_BY_SYSTEM", false) ||
                    (AppContext.app.resources.configuration.uiMode and 0x30) == 32
                ) {
                    presenter.darkRadioGroup.setSelectedView(radio3)
                } else {
                    presenter.darkRadioGroup.setSelectedView(radio2)
                }
            }
            else -> {
                // Used when neither preference is set: the app is light.
                presenter.darkRadioGroup.setSelectedView(radio2)
            }
        }
    }
}
