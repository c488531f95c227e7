/*
 * Popup whose content is inflated from the pop_time layout.
 */
package com.caldazo.walkr.popup;

import com.caldazo.walkr.R;

public final class PopTime extends PopBase {

    @Override
    public int getLayoutId() {
        return R.layout.pop_time;
    }
}
