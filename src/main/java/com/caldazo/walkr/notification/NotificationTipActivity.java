/*
 * Activity that shows tips about notifications on a swipeable screen. setupViews attaches one
 * TipClickListener to each of six views (close and five app entries), passing a distinct index so
 * that one listener class can tell the views apart.
 */
package com.caldazo.walkr.notification;

import app.battery.TipClickListener;

import com.caldazo.walkr.R;
import com.caldazo.walkr.base.SwipeActivity;
import com.google.android.gms.internal.ads.iJ;

public final class NotificationTipActivity extends SwipeActivity {

    /**
     * Set once in the static initializer to 0.
     */
    public static final int INITIAL_STATE;

    static {
        INITIAL_STATE = 0;
    }

    @Override
    public final int getToolbarHeight() {
        return iJ.a(1, 60);
    }

    @Override
    public final void setupViews() {
        // The indices run 0 to 5 in the order close, gmail, facebook, youtube, more, messenger.
        // Changing an index changes which action its view triggers.
        findViewById(R.id.tip_close).setOnClickListener(new TipClickListener(this, 0));
        findViewById(R.id.tip_gmail).setOnClickListener(new TipClickListener(this, 1));
        findViewById(R.id.tip_facebook).setOnClickListener(new TipClickListener(this, 2));
        findViewById(R.id.tip_youtube).setOnClickListener(new TipClickListener(this, 3));
        findViewById(R.id.tip_more).setOnClickListener(new TipClickListener(this, 4));
        findViewById(R.id.tip_messenger).setOnClickListener(new TipClickListener(this, 5));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_tip_notification;
    }
}
