/*
 * Builds one RecyclerView list from ModelData and picks each row's layout and presenter from the
 * model's type. onCreateViewHolder first asks the subclass through createPresenterHost and falls
 * back to a built-in table of view types. Models reach presenters when a holder attaches to the
 * window, using the holder's position at that moment. The presenters are unbound on detach, and
 * viewHolders holds the attached set in between. setItems swaps the middle section and refreshes
 * the whole list.
 */
package com.caldazo.walkr.view

import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.home.CardPresenter
import app.model.ModelData
import app.settings.DarkModeItemPresenter
import app.settings.SettingItemPresenter
import app.settings.BaseSettingItemPresenter
import app.settings.ThemePickerPresenter
import com.caldazo.walkr.R
import com.caldazo.walkr.presenter.PresenterHost


/**
 * Shows headers, items and footers as one list. Every holder is a PresenterViewHolder, and models
 * are bound on attach, not in onBindViewHolder.
 */
abstract class PresenterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val headers: MutableList<ModelData> = mutableListOf()
    private val footers: MutableList<ModelData> = mutableListOf()

    /**
     * Holds the holders that are currently attached. A holder is added on attach and removed on
     * detach, and a HashSet stores each holder only once even if attach fires twice.
     */
    private val viewHolders: HashSet<PresenterViewHolder> = HashSet()
    /**
     * setItems replaces this with the caller's own list instance, not a copy. Later edits to that
     * list change getItem at once but are only shown after the adapter is notified.
     */
    private var items: MutableList<ModelData> = ArrayList()
    private val handler: Handler = Handler(Looper.getMainLooper())

    override fun getItemCount(): Int {
        // For example, 2 headers, 5 items and 1 footer give 8 rows.
        return items.size + headers.size + footers.size
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // A position with no model yields view type 0.
        return item?.type ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // A non-null host from the subclass wins, and only a null return falls through to the
        // built-in table below.
        val viewHolder = createPresenterHost(parent, viewType)
            ?: when (viewType) {
                // Each built-in type inflates its layout with attachToRoot false and adds one
                // presenter. Several setting types share app_setting_item and differ only in the
                // presenter or its argument.
                ViewTypes.DIVIDER -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_card_header, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(CardPresenter(2))
                holder
            }
            ViewTypes.SKELETON -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_card_day, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(CardPresenter(1))
                holder
            }
            ViewTypes.HISTORY_HEADER -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_card_history_header, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(CardPresenter(4))
                holder
            }
            ViewTypes.GROWTH_APP -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_history_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(CardPresenter(5))
                holder
            }
            ViewTypes.GROWTH_HEADER -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_counter, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(CardPresenter(6))
                holder
            }
            ViewTypes.SETTING_SWITCH -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_setting_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(BaseSettingItemPresenter())
                holder
            }
            ViewTypes.NUMBER_PICKER -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_number_picker, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(CardPresenter(8))
                holder
            }
            ViewTypes.SETTING_UPDATE -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_setting_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(SettingItemPresenter(4))
                holder
            }
            ViewTypes.SETTING_THEME -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_settings_theme, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(ThemePickerPresenter())
                holder
            }
            ViewTypes.SETTING_DARK_MODE -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_setting_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(DarkModeItemPresenter())
                holder
            }
            ViewTypes.SETTING_LANGUAGE -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_setting_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(SettingItemPresenter(1))
                holder
            }
            ViewTypes.SETTING_FAVORITE -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_setting_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(SettingItemPresenter(3))
                holder
            }
            ViewTypes.SETTING_PRO -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_setting_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(SettingItemPresenter(2))
                holder
            }
            ViewTypes.SETTING_ABOUT -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_setting_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(SettingItemPresenter(5))
                holder
            }
            ViewTypes.SETTING_RESET -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_setting_item, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(SettingItemPresenter(0))
                holder
            }
            ViewTypes.COMPANION_APPS -> {
                val inflate = LayoutInflater.from(parent.context).inflate(R.layout.app_counter_history, parent, false)
                val holder = PresenterHost(inflate)
                holder.addPresenter(CardPresenter(7))
                holder
            }
            else -> {
                // Unknown view types get an empty plain View with no presenter attached.
                val holder = PresenterHost(View(parent.context))
                holder
            }
        }

        // Wrapping every holder is what makes the PresenterViewHolder casts in the other callbacks
        // hold.
        return PresenterViewHolder(viewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PresenterViewHolder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as PresenterViewHolder
        // absoluteAdapterPosition is -1 when the holder has no current position. getItem returns
        // null for it, so such a holder is tracked without being bound.
        val item = getItem(holder.absoluteAdapterPosition)
        if (item != null) {
            // The model is the one at the position when the view attaches. If the data changes
            // while the row stays attached, nothing rebinds it here.
            holder.presenter.bindAll(item)
        }
        viewHolders.add(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as PresenterViewHolder
        // Unbinds whether or not the attach step bound a model.
        holder.presenter.unbindAll()
        viewHolders.remove(holder)
    }

    // positions run through headers, then items, then footers
    fun getItem(position: Int): ModelData? {
        // Negative positions such as RecyclerView.NO_POSITION return null instead of throwing from
        // a list lookup.
        if (position < 0) {
            return null
        }

        return when {
            position < headers.size -> {
                headers[position]
            }
            // With 2 headers, 5 items and 1 footer, position 4 maps to items[2], position 7 to
            // footers[0], and position 8 falls to null.
            position < headers.size + items.size -> {
                val itemIndex = position - headers.size
                items[itemIndex]
            }
            position < headers.size + items.size + footers.size -> {
                val itemIndex = position - headers.size - items.size
                footers[itemIndex]
            }
            else -> null
        }
    }

    /**
     * Subclasses return a host for the view types they own, or null to use the built-in table in
     * onCreateViewHolder.
     */
    protected abstract fun createPresenterHost(parent: ViewGroup, viewType: Int): PresenterHost?

    fun setItems(items: MutableList<ModelData>) {
        this.items = items
        // notifyDataSetChanged gives RecyclerView no hint of which rows changed, so every row is
        // treated as changed.
        notifyDataSetChanged()
    }
}
