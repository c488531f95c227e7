/*
 * Fills a dark-mode settings row from the SettingItemBean in the model's first argument, then
 * hands the model to the base binding.
 */
package app.settings

import app.bridge.TaggedWrapper
import app.model.ModelData

class DarkModeItemPresenter : BaseSettingItemPresenter() {
    var clickAction: (() -> Unit)? = null
    val radioClickListener = ClickActions(this, 4)
    lateinit var darkRadioGroup: TaggedWrapper

    override fun bindModel(model: ModelData) {
        (model.firstArg as SettingItemBean).apply {
            icon = R.drawable.ic_more_dark
            title = pContext.getString(R.string.setting_dark_title)
            content = pContext.getString(R.string.setting_dark_content)
            click = DarkModeAction(this@DarkModeItemPresenter, 0)
            // When extra1 is present, it is cast without a check to a no-argument callback.
            extra1?.let { clickAction = it as () -> Unit }
        }
        super.bindModel(model)
    }

}
