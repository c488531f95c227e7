/*
 * Handles a language pick. When the pick differs from the stored preference, which defaults to the
 * system language, it saves it, applies it to the current activity and refreshes the theme. It
 * then relaunches the app's launch activity in a new, cleared task.
 */
package com.caldazo.walkr.common

import android.content.Intent
import com.caldazo.walkr.theme.ThemeUtil
import com.caldazo.walkr.util.LocaleUtil
import config.SettingManager

class LanguageChangeListener(private val presenter: SettingLanguagePresenter) : (String) -> Unit {

    override fun invoke(language: String) {
        val currentLanguage = SettingManager.getString(
            "KEY_PREFERENCE_LANGUAGE",
            LocaleUtil.systemLanguage
        )

        // Picking the current language does nothing, so there is no restart.
        if (currentLanguage != language) {
            // 更新设置
            SettingManager.setLanguage(language)
            // 切换语言
            LocaleUtil.applyLanguage(presenter.getHolder().getActivity(), language)
            ThemeUtil.refresh()

            // 重启应用
            val context = presenter.getHolder().getContext()
            // With no launch intent, the language is still saved but the app is not relaunched.
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                context.startActivity(this)
            }
        }
    }
}
