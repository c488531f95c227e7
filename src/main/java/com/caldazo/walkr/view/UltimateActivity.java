/*
 * A SwipeActivity subclass whose only override returns 0 as its layout id.
 */
package com.caldazo.walkr.view;

import com.caldazo.walkr.base.SwipeActivity;

public final class UltimateActivity extends SwipeActivity {

    @Override
    public final int getLayoutId() {
        return 0;
    }
}
