/*
 * setupViews runs from SwipeActivity.onCreate after inflation. A missing upgrade_model extra makes
 * the cast throw, so the screen must be started with one.
 */
package com.caldazo.walkr.common

import android.view.View
import app.settings.ClickActions
import com.caldazo.walkr.R
import com.caldazo.walkr.base.SwipeActivity

/** Offers the app in the upgrade_model extra: the store button opens its page, close slides away. */
class UpgradeActivity : SwipeActivity() {
    override fun getLayoutId(): Int = R.layout.activity_upgrade

    override fun setupViews() {
        val model = intent.getSerializableExtra("upgrade_model") as UpgradeModel
        findViewById<View>(R.id.upgrade_close).setOnClickListener(ClickActions(this, 0))
        findViewById<View>(R.id.upgrade_store).setOnClickListener(ClickActions(model, 1))
    }
}
