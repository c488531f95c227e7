/*
 * Base for screens made of one vertical list. The final onCreate takes its adapter from the
 * subclass's createAdapter. It then binds that adapter, a LinearLayoutManager and the divider
 * decoration to recycler_view in activity_list, and starts the list empty.
 */
package com.caldazo.walkr.base

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldazo.walkr.R
import com.caldazo.walkr.view.PresenterAdapter

abstract class BaseListActivity : ThemeActivity() {
  var swipeEnabled = true
  lateinit var adapter: PresenterAdapter
  lateinit var recyclerView: RecyclerView
  val itemDecoration = ListDividerDecoration(this)
  val hasDivider = true

  init {
    ActivityHelper(this)
  }

  final override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    adapter = createAdapter()
    recyclerView = findViewById(R.id.recycler_view)
    recyclerView.adapter = adapter
    recyclerView.layoutManager = LinearLayoutManager(this)
    recyclerView.h(itemDecoration)
    adapter.setItems(mutableListOf())
  }

  abstract fun createAdapter(): PresenterAdapter

  final override fun getLayoutId(): Int {
    return R.layout.activity_list
  }
}
