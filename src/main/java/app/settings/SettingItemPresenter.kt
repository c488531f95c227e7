/*
 * Fills the shared settings-row bean with an icon, title, summary and click handler chosen by
 * type, then passes the same bean to the base presenter to render. Each branch casts
 * model.firstArg to SettingItemBean and changes it in place, so a model whose first argument has
 * another type throws ClassCastException. Only the about row reads extra data: the app's version
 * name, fetched from the package manager.
 */
package app.settings

import android.content.pm.PackageManager
import app.home.BindingAction
import app.model.ModelData

/**
 * type picks the row: 0 reset, 1 language, 2 pro, 3 favorite, 4 update, and any other value shows
 * about.
 */
class SettingItemPresenter(val type: Int) : BaseSettingItemPresenter() {

    override fun bindModel(model: ModelData) {
        // Any value outside 0 to 4 lands in the else branch, so a type of 5 or -1 binds the about
        // row.
        when (type) {
            1 -> {
                (model.firstArg as SettingItemBean).apply {
                    icon = R.drawable.ic_more_language
                    title = pContext.getString(R.string.setting_language_title)
                    content = pContext.getString(R.string.setting_language_content)
                    click = LanguageSheetHandler(this@SettingItemPresenter, 0)
                }
                // The base class renders from the bean, so the fields must be filled in before
                // this call.
                super.bindModel(model)
            }
            2 -> {
                (model.firstArg as SettingItemBean).apply {
                    icon = R.drawable.ic_more_pro
                    title = pContext.getString(R.string.setting_unlock_pro_title)
                    content = pContext.getString(R.string.setting_unlock_pro_content)
                    // The pro row passes the presenter first and the bean second.
                    click = UpgradeClickHandler(this@SettingItemPresenter, this)
                }
                super.bindModel(model)
            }
            3 -> {
                (model.firstArg as SettingItemBean).apply {
                    icon = R.drawable.ic_more_favorite
                    title = pContext.getString(R.string.setting_favorite_title)
                    content = pContext.getString(R.string.setting_favorite_content)
                    click = BindingAction(this@SettingItemPresenter, 2)
                }
                super.bindModel(model)
            }
            4 -> {
                (model.firstArg as SettingItemBean).apply {
                    icon = R.drawable.ic_more_upgrade
                    title = pContext.getString(R.string.setting_check_update_title)
                    content = pContext.getString(R.string.setting_check_update_content)
                    // The update row passes the bean first and the presenter second, the reverse
                    // of the pro row.
                    click = UpgradeClickHandler(this, this@SettingItemPresenter)
                }
                super.bindModel(model)
            }
            0 -> {
                (model.firstArg as SettingItemBean).apply {
                    icon = R.drawable.ic_more_reset
                    title = pContext.getString(R.string.setting_reset_title)
                    content = pContext.getString(R.string.setting_reset_content)
                    // ResetClickAction takes no arguments, so it keeps no reference to this
                    // presenter or its bean.
                    click = ResetClickAction()
                }
                super.bindModel(model)
            }
            else -> {
                (model.firstArg as SettingItemBean).apply {
                    icon = R.drawable.ic_more_info
                    title = pContext.getString(R.string.setting_about_title)
                    // The context comes from the presenter's view rather than pContext, so the
                    // view must already be set when this branch runs.
                    val version = view.context.let { context ->
                        try {
                            // versionName can be null. Both null and a lookup failure leave the
                            // version empty, so only the label shows.
                            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
                        } catch (e: PackageManager.NameNotFoundException) {
                            // The exception is printed and then swallowed, so binding still
                            // finishes and the row shows without a version.
                            e.printStackTrace()
                            ""
                        }
                    }
                    // The version is appended with no separator, so any spacing has to come from
                    // the string resource.
                    content = "${pContext.getString(R.string.setting_about_content)}$version"
                }
                super.bindModel(model)
            }
        }
    }
}
