/*
 * Binds a row of six theme circles. bindModel sets the row's side margins from the model, looks up
 * the six CircleCheckViews, gives them all one shared ClickActions listener, and checks the circle
 * matching AppContext.themeName. selectTheme reads the lateinit fields that bindModel assigns, so
 * calling it before bindModel throws UninitializedPropertyAccessException.
 */
package app.settings

import android.view.View
import android.view.ViewGroup
import theming.AppContext
import app.model.ModelData
import com.caldazo.walkr.presenter.Presenter
import com.caldazo.walkr.view.CircleCheckView

class ThemePickerPresenter : Presenter() {

    /**
     * A single listener instance, built with mode 7, serves all six circles.
     */
    val themeClickListener = ClickActions(this, 7)

    lateinit var themePurple: CircleCheckView
    lateinit var themeGreen: CircleCheckView
    lateinit var themeBlue: CircleCheckView
    lateinit var themeYellow: CircleCheckView
    lateinit var themeRed: CircleCheckView
    lateinit var themeOrange: CircleCheckView

    override fun bindModel(model: ModelData) {
        // A null firstArg gives a margin of zero; a non-null value that is not an Int throws on
        // the cast.
        val margin = model.firstArg as Int? ?: 0

        val container = view.findViewById<View>(R.id.theme_container)
        val lp = container.layoutParams as ViewGroup.MarginLayoutParams
        lp.leftMargin = margin
        lp.rightMargin = margin
        container.layoutParams = lp

        themePurple = view.findViewById(R.id.theme_purple)
        themeGreen = view.findViewById(R.id.theme_green)
        themeBlue = view.findViewById(R.id.theme_blue)
        themeYellow = view.findViewById(R.id.theme_yellow)
        themeRed = view.findViewById(R.id.theme_red)
        themeOrange = view.findViewById(R.id.theme_orange)

        themePurple.setOnClickListener(themeClickListener)
        themeGreen.setOnClickListener(themeClickListener)
        themeBlue.setOnClickListener(themeClickListener)
        themeYellow.setOnClickListener(themeClickListener)
        themeRed.setOnClickListener(themeClickListener)
        themeOrange.setOnClickListener(themeClickListener)

        selectTheme(AppContext.themeName)
    }

    fun selectTheme(theme: String) {
        // All six circles are unchecked first, so at most one ends up checked. For example,
        // "theme_blue" checks only themeBlue, and a name matching no case leaves all six
        // unchecked.
        themePurple.setCheck(false)
        themeGreen.setCheck(false)
        themeBlue.setCheck(false)
        themeYellow.setCheck(false)
        themeRed.setCheck(false)
        themeOrange.setCheck(false)

        when (theme) {
            "theme_purple"    -> themePurple.setCheck(true)
            "theme_green"     -> themeGreen.setCheck(true)
            "theme_blue"      -> themeBlue.setCheck(true)
            "theme_yellow"    -> themeYellow.setCheck(true)
            "theme_red"       -> themeRed.setCheck(true)
            "theme_orange"    -> themeOrange.setCheck(true)
        }
    }
}
