/*
 * The listener always runs before dismiss(), and the dialog closes even when no listener is set.
 * Each instance carries a single mode.
 */
package com.caldazo.walkr.dialog;

import android.view.View;

/** Hands the chosen option (its mode) to the dialog's click listener, if any, then closes the dialog. */
public final class OptionClickListener implements View.OnClickListener {

    public final int mode;
    public final OptionDialog owner;

    public OptionClickListener(OptionDialog owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        if (owner.clickListener != null) {
            owner.clickListener.invoke(mode);
        }
        owner.dismiss();
    }
}
