/*
 * Template activity for settings screens. onCreate inflates the settings layout, titles the
 * toolbar with the settings string, attaches a vertical list to the adapter a subclass builds in
 * createAdapter, and fills it with createItems. The status and navigation bar colors follow the
 * theme background. Those overrides and onCreate are final, so subclasses only supply the adapter
 * and the items.
 */
package com.caldazo.walkr.base

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.caldazo.walkr.R
import com.caldazo.walkr.theme.ThemeToolbar
import com.caldazo.walkr.theme.ThemeUtil
import com.caldazo.walkr.view.SettingAdapter
import com.caldazo.walkr.view.WRecyclerView
import kotlin.math.roundToInt
import kotlin.reflect.x_2
import list.SettingListAdapter
import model.ItemModel

/**
 * 设置界面的基类页面
 * 提供一个基本的设置列表的页面模板
 */
abstract class BaseSettingActivity : ThemeActivity() {

    final override fun getStatusBarColor() = ThemeUtil.getBackgroundColor()

    final override fun getNavigationBarColor() = ThemeUtil.getBackgroundColor()

    /**
     * Built lazily on first access inside onCreate, so createAdapter runs after super.onCreate and
     * setContentView.
     */
    private val adapter: SettingAdapter by lazy { createAdapter() }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        findViewById<ThemeToolbar>(R.id.theme_toolbar).findViewById<TextView>(R.id.base_title).text =
            getString(R.string.string_setting)

        val recyclerView = findViewById<WRecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
        // The header spacer is 16 dp converted to pixels with the system display metrics, for
        // example 16 × 2.0 density = 32 px; the footer below uses 8 dp, giving 16 px at the same
        // density.
        adapter.setHeader(
            ItemModel(
                x_2.b(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16f, Resources.getSystem().displayMetrics)
                    .roundToInt(),
                null,
                4
            )
        )
        adapter.setFooter(
            ItemModel(
                x_2.b(),
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, Resources.getSystem().displayMetrics)
                    .roundToInt(),
                null,
                4
            )
        )
        // Called last, once the header and footer are already set on the adapter.
        adapter.setData(createItems())
    }

    protected abstract fun createAdapter(): SettingListAdapter

    /**
     * The returned list goes straight to the adapter's setData, and its element type is not
     * checked here.
     */
    protected abstract fun createItems(): ArrayList<*>
}
