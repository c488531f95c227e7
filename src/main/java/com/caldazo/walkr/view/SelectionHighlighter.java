/*
 * Changes a number picker row's selected state as the selected position changes. It colors the
 * row's text and notifies the adapter's IndexCallback only when the row actually gains or loses
 * selection.
 */
package com.caldazo.walkr.view;

import android.view.View;

import app.util.OverlayPermissionCallback;

import com.caldazo.walkr.theme.ThemeTextView;

public final class SelectionHighlighter {

    public final NumberPickerPresenter holder;

    public SelectionHighlighter(NumberPickerPresenter numberPickerPresenter) {
        this.holder = numberPickerPresenter;
    }

    public final void updateSelectedState(int selectedPosition) {
        NumberPickerPresenter holder = this.holder;
        int position = holder.position;
        OverlayPermissionCallback adapter = holder.adapter;
        // Acts only on a transition. When the row matches and is not yet selected, it switches to
        // color mode 2, reports its position, and is marked selected, so repeated calls for the
        // same position notify only once.
        if (selectedPosition == position && !holder.selected) {
            View view = holder.getItemView();
            ((ThemeTextView)view.findViewById(2131230904)).setColorMode(2);
            ((IndexCallback)adapter.callback).onItemSelected(position);
            holder.selected = true;
        } else if (selectedPosition != position && holder.selected) {
            View view = holder.getItemView();
            ((ThemeTextView)view.findViewById(2131230904)).setColorMode(5);
            holder.selected = false;
        }

    }
}
