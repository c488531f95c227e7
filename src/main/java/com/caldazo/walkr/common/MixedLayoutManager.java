package com.caldazo.walkr.common;

import app.settings.MixedLayoutListener;
import app.settings.MixedSpanSizeLookup;

import androidx.recyclerview.widget.GridLayoutManager;

import com.caldazo.walkr.view.WRecyclerView;

/**
 * Registers itself on the given view and adds a span lookup and a global layout listener built
 * from n and n2.
 */
public class MixedLayoutManager extends GridLayoutManager {
    public MixedLayoutManager(WRecyclerView recyclerView, int n, int n2) {
        // Only n reaches the grid as its span count; n2 goes to the layout listener alone.
        super(recyclerView.getContext(), n);
        setSpanSizeLookup(new MixedSpanSizeLookup(this));
        recyclerView.setLayoutManager(this);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new MixedLayoutListener(recyclerView, n, n2));
    }
}
