/*
 * Builds a language picker that covers the whole window of the current activity. When called in
 * its other mode, it stores the chosen language and restarts the app. Mode 0 creates a
 * SheetLanguage, attaches it to the window's decor view, lays twelve language entries out in three
 * columns, and wires the item, scrim, accept and cancel listeners. The sheet is given a second
 * instance of this handler in mode 1, which expects the chosen code as a String argument. Mode 1
 * writes that code to shared preferences, applies it to the Application, refreshes
 * AppContext.configValue, and relaunches the launch activity in a cleared task.
 */
package app.settings

import android.animation.ObjectAnimator
import android.app.Application
import android.content.Intent
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import theming.AppContext
import functions.ClickAction
import app.common.SheetDismissListener
import prefs.PrefsHolder
import app.util.AppLanguageUtil
import app.util.LanguageItem
import com.caldazo.walkr.sheet.LanguageClickListener
import com.caldazo.walkr.sheet.SheetLanguage
import com.caldazo.walkr.sheet.SheetLanguageClickListener
import com.caldazo.walkr.theme.ThemeRectRelativeLayout
import com.caldazo.walkr.theme.ThemeTextView
import com.google.android.gms.internal.ads.iJ
import kotlin.math.roundToInt

// Mode 0 shows the language sheet; any other mode applies the picked language and restarts the app.
class LanguageSheetHandler(val presenter: SettingItemPresenter, val mode: Int) :
    ClickAction {

    /**
     * The when expression is the return value; both branches end in Unit, so callers get nothing
     * back beyond the side effects.
     */
    override fun invoke(value: Any?): Any = when (mode) {
        0 -> {
            SheetLanguage(presenter.pContext.context(), AppPrefs.getLanguage(), LanguageSheetHandler(presenter, 1)).apply {
                val activity = presenter.pContext.activity()
                // The decor view is the window's top-level view, so adding the sheet there with
                // MATCH_PARENT both ways spreads the scrim over the whole window, not just the
                // activity's content area.
                sheetRoot = activity.window.decorView as ViewGroup
                if (AppContext.isNightMode) {
                    // As a literal, 0x99000000 is above Int.MAX_VALUE and is typed Long, so it
                    // needs toInt(); 0x66000000 fits in an Int. The night scrim's alpha of 0x99 is
                    // higher than the day value of 0x66, so it is darker.
                    setBackgroundColor(0x99000000.toInt())
                } else {
                    setBackgroundColor(0x66000000)
                }
                sheetRoot.addView(this, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT))
                // A tap on the scrim uses listener mode 0; the accept and cancel buttons use modes
                // 1 and 2.
                setOnClickListener(SheetLanguageClickListener(this, 0))

                // The sheet's frame is inflated straight into the sheet itself, and the
                // findViewById calls below rely on it being attached first.
                LayoutInflater.from(context).inflate(R.layout.sheet_bottom_language, this, true)

                val container = findViewById<ViewGroup>(R.id.sheet_content)
                // The body layout from getLayoutId() goes inside sheet_content, so the column,
                // container and button ids looked up later must come from one of these two
                // layouts.
                LayoutInflater.from(container.context).inflate(getLayoutId(), container, true)

                val bg = findViewById<ThemeRectRelativeLayout>(R.id.info_container)
                val listContainer = findViewById<ThemeRectRelativeLayout>(R.id.list_container)

                val screenRadius = iJ.a(1, 40)
                // The list's corner radius is the outer radius less 10dp, rounded to whole pixels,
                // so the inner box has a smaller curve than the body around it; the conversion
                // uses the system display metrics rather than the context's.
                val listRadius = screenRadius - TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f,
                    Resources.getSystem().displayMetrics).roundToInt()
                bg.setRadius(screenRadius)
                listContainer.setRadius(listRadius)
                // Listen for window insets on the sheet body and ask for them right away
                ViewCompat.setOnApplyWindowInsetsListener(bg, ReviewAdInsetsListener(this, bg))
                ViewCompat.requestApplyInsets(bg)

                // Order matters: an entry's index decides its column and its row, and
                // LanguageClickListener receives this list together with that index.
                val list = mutableListOf<LanguageItem>()
                list.add(LanguageItem().apply {
                    // The first entry uses the key system_language instead of a locale code, and
                    // takes its label from string resources; the others use fixed labels.
                    code = "system_language"
                    label = context.getString(R.string.system_language)
                })
                list.add(LanguageItem().apply {
                    code = "en"
                    label = "English"
                })
                list.add(LanguageItem().apply {
                    code = "zh-cn"
                    label = "简体中文"
                })
                list.add(LanguageItem().apply {
                    code = "zh-tw"
                    label = "繁體中文"
                })
                list.add(LanguageItem().apply {
                    code = "in"
                    label = "Indonesia"
                })
                list.add(LanguageItem().apply {
                    code = "ms"
                    label = "Melayu"
                })
                list.add(LanguageItem().apply {
                    code = "ru"
                    label = "P\u0443\u0441\u0441\u043a\u0438\u0439"
                })
                list.add(LanguageItem().apply {
                    code = "th"
                    label = "ภาษาไทย"
                })
                list.add(LanguageItem().apply {
                    code = "es"
                    label = "Español"
                })
                list.add(LanguageItem().apply {
                    code = "ja"
                    label = "日本語"
                })
                list.add(LanguageItem().apply {
                    code = "pt"
                    label = "Português"
                })
                list.add(LanguageItem().apply {
                    code = "fr"
                    label = "Français"
                })

                val col1 = findViewById<ViewGroup>(R.id.col1)
                val col2 = findViewById<ViewGroup>(R.id.col2)
                val col3 = findViewById<ViewGroup>(R.id.col3)
                // Clearing the columns first leaves the views added by the loop as their only
                // children, whatever the layout placed there.
                col1.removeAllViews()
                col2.removeAllViews()
                col3.removeAllViews()

                // Spread the languages over three columns
                for (i in list.indices) {
                    // i % 3 deals the entries out row by row: index 0 goes to col1, 1 to col2, 2
                    // to col3 and 3 back to col1. With twelve entries each column gets four; for
                    // example, index 4 ("in") is the second item in col2.
                    val c = i % 3
                    val itemView = when (c) {
                        0 -> {
                            // With attachToRoot false, inflate returns the item view itself, sized
                            // by the column's layout params, so it is added by hand; inflating
                            // with attach set would return the column instead.
                            LayoutInflater.from(context).inflate(R.layout.sheet_bottom_language_item, col1, false).apply {
                                col1.addView(this)
                            }
                        }
                        1 -> {
                            LayoutInflater.from(context).inflate(R.layout.sheet_bottom_language_item, col2, false).apply {
                                col2.addView(this)
                            }
                        }
                        else -> {
                            LayoutInflater.from(context).inflate(R.layout.sheet_bottom_language_item, col3, false).apply {
                                col3.addView(this)
                            }
                        }
                    }

                    // Each item view is stored in the sheet's cache under its code; the twelve
                    // codes are distinct, so no entry overwrites another.
                    cache.put(list[i].code, itemView)
                    val itemContainer = itemView.findViewById<ThemeRectRelativeLayout>(R.id.lan_container)
                    val tv = itemView.findViewById<ThemeTextView>(R.id.lan_text)
                    tv.text = list[i].label
                    // The match ignores case, so a stored ZH-CN still highlights zh-cn. Only
                    // matching items get colour modes 2 and 0; every other item gets 1 and 5.
                    if (list[i].code.equals(language, true)) {
                        itemContainer.setColorMode(2)
                        tv.setColorMode(0)
                    } else {
                        itemContainer.setColorMode(1)
                        tv.setColorMode(5)
                    }
                    // The listener is given the sheet, the full list and the item's index rather
                    // than the entry itself.
                    itemView.setOnClickListener(LanguageClickListener(this, list, i))
                }

                findViewById<View>(R.id.cancel_tv).setOnClickListener(SheetLanguageClickListener(this, 2))
                findViewById<View>(R.id.accept_tv).setOnClickListener(SheetLanguageClickListener(this, 1))

                // Both fades animate the sheet's alpha over 300 ms. Only the show animation starts
                // here; the hide animation carries a SheetDismissListener but is not started in
                // this method.
                animatorShow = ObjectAnimator.ofFloat(this, "alpha", 0f, 1f)
                animatorHide = ObjectAnimator.ofFloat(this, "alpha", 1f, 0f)
                animatorShow.duration = 300
                animatorHide.duration = 300
                animatorHide.addListener(SheetDismissListener(this, 1))
                animatorShow.start()
                // The sheet's dismissGuard is added to the activity's back-press dispatcher last,
                // once the sheet is attached and fading in.
                activity.onBackPressedDispatcher.addCallback(dismissGuard)
            }
            Unit
        }

        else -> {
            // The argument must be a String, or the cast throws ClassCastException.
            val language = value as String
            // Picking the language that is already stored does nothing: nothing is written and the
            // app does not restart.
            if (AppPrefs.getLanguage() != language) {
                val editor = PrefsHolder.sp.edit()
                editor.putString("KEY_PREFERENCE_LANGUAGE", language)
                // apply() writes to disk asynchronously, but the in-memory preferences already
                // hold the new value, so later reads through the same preferences see it.
                editor.apply()
                AppLanguageUtil.applyLanguage(
                    presenter.pContext.rootView.context.applicationContext as Application, language)

                // Refreshes AppContext.configValue from AppContext.config after the locale has
                // been applied and before the restart.
                AppContext.configValue = AppContext.config.value()

                val context = presenter.pContext.activity()
                val launchIntent = context.packageManager.getLaunchIntentForPackage(context.packageName)
                launchIntent?.apply {
                    // NEW_TASK with CLEAR_TASK clears the current task, so every activity is
                    // rebuilt after the language change. If the package has no launch intent, the
                    // block is skipped and nothing restarts.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    context.startActivity(launchIntent)
                }
            }
            Unit
        }
    }
}
