/*
 * Binds a SettingItemBean into a settings row: icon, texts, divider inset and visibility, the VIP
 * badge, and one of two controls. The model's first argument must be a SettingItemBean, or the
 * cast throws, and every bind replaces the stored bean. A row with a click action gets the ripple
 * and a row-wide click listener. A row with only a check gets the switch, set to the bean's state.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import app.home.BindingAction
import app.model.ModelData
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.theme.ThemeIcon
import com.caldazo.walkr.theme.ThemeSwitch
import com.caldazo.walkr.theme.ThemeTextView

open class BaseSettingItemPresenter : Presenter() {
    lateinit var bean: SettingItemBean

    override fun bindModel(model: ModelData) {
        // Stored here because click and switch listeners read the bean later.
        this.bean = model.firstArg as SettingItemBean
        view.findViewById<ThemeIcon>(R.id.aitem_icon).setImageResId(bean.icon)
        view.findViewById<ThemeTextView>(R.id.aitem_title).text = bean.title
        view.findViewById<ThemeTextView>(R.id.aitem_content).text = bean.content

        view.findViewById<View>(R.id.aitem_divider_margin).apply {
            (this.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The same bean.margin insets both ends, so the divider stays centred in the row.
                leftMargin = bean.margin
                rightMargin = bean.margin
                // Setting the params again makes the divider lay out with the new margins.
                setLayoutParams(this)
            }
        }

        view.findViewById<View>(R.id.aitem_divider).visibility = if (bean.divider) View.VISIBLE else View.GONE

        val vip = view.findViewById<View>(R.id.aitem_vip)
        if (bean.isVip) {
            vip.visibility = View.VISIBLE
            // The night mode flow is observed only for VIP rows.
            observeStateFlow(AppPrefs.nightModeFlow, BindingAction(this, 1))
        } else {
            vip.visibility = View.GONE
        }

        view.findViewById<View>(R.id.aitem_view).apply {
            // Hidden when the row has neither a click action nor a switch.
            if (bean.click != null || bean.check != null) {
                visibility = View.VISIBLE
            } else {
                visibility = View.GONE
            }
        }

        // With neither click nor check set, no branch below runs, and the ripple and switch keep
        // whatever visibility they already had.
        val ripple = view.findViewById<View>(R.id.aitem_ripple)
        val switch = view.findViewById<ThemeSwitch>(R.id.aitem_switch)
        // click wins over check. If both are set, the switch stays hidden and check never fires.
        when {
            (bean.click != null) -> {
                ripple.visibility = View.VISIBLE
                switch.visibility = View.GONE
                // The listener goes on the whole row, not only on the ripple.
                view.setOnClickListener(ClickActions(this, 6))
            }
            (bean.check != null) -> {
                ripple.visibility = View.GONE
                switch.visibility = View.VISIBLE
                // The checked state is applied before this call attaches its listener.
                switch.setChecked(bean.isChecked)
                switch.setOnCheckedChangeListener(ThemeSwitchListener(this, switch))
            }
        }
    }
}
