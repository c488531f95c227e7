/*
 * ScrollView that treats the height it is given as a maximum rather than a fixed size.
 */
package com.caldazo.walkr.view;

import android.widget.ScrollView;

public final class MaxScrollView extends ScrollView {

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        // A positive height is changed to AT_MOST, so a spec of EXACTLY 400 lets the content be
        // shorter than 400 but never taller. A zero size leaves the spec unchanged.
        if (heightSize > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected MaxScrollView() {
        super(null);
    }
}
