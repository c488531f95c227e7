/*
 * The init block runs after RecyclerView's constructor, so its vertical LinearLayoutManager
 * replaces any manager set there; one assigned later in code replaces it in turn.
 */
package com.caldazo.walkr.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** A RecyclerView that lays out as a vertical list unless given another layout manager. */
open class WRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = LinearLayoutManager(context)
    }
}
