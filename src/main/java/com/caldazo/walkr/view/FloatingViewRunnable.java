/*
 * Runnable posted for a FloatingView. Mode 0 refreshes the view, and any other mode shows its
 * progress view.
 */
package com.caldazo.walkr.view;

import android.view.View;

public final class FloatingViewRunnable implements Runnable {

    public final int mode;
    public final FloatingView owner;

    public FloatingViewRunnable(FloatingView owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                this.owner.refresh();
                break;
            }
            // A null progressView, for example before it exists, makes this branch do nothing.
            default: {
                View progressView = this.owner.progressView;
                if (progressView != null) {
                    progressView.setVisibility(View.VISIBLE);
                }
                break;
            }
        }
    }
}
