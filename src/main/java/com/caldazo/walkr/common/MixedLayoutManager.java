package com.caldazo.walkr.common;

import app.settings.MixedLayoutListener;
import app.settings.MixedSpanSizeLookup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.caldazo.walkr.view.WRecyclerView;

/**
 * Registers itself on the given view and adds a span lookup and a global layout listener built
 * from the row spacing and the cell size.
 */
public class MixedLayoutManager extends GridLayoutManager {
    public MixedLayoutManager(WRecyclerView recyclerView, int spacing, int cellSize) {
        // The spacing stands in as the first span count until the layout listener sets five.
        super(recyclerView.getContext(), spacing);
        setSpanSizeLookup(new MixedSpanSizeLookup(this));
        recyclerView.setLayoutManager(this);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new MixedLayoutListener(recyclerView, spacing, cellSize));
    }
}
