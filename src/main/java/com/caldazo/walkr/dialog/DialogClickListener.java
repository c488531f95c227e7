/*
 * Click listener that stores a DialogOwner and a mode. Its onClick takes no action for mode 0 or
 * for any other mode, so attaching it only consumes the click.
 */
package com.caldazo.walkr.dialog;

import android.view.View;

public final class DialogClickListener implements View.OnClickListener {

    public final int mode;
    public final DialogOwner owner;

    public DialogClickListener(DialogOwner dialogOwner, int mode) {
        this.mode = mode;
        this.owner = dialogOwner;
    }

    @Override
    public final void onClick(View view) {
        // Neither mode triggers an action.
        switch (this.mode) {
            case 0: {
                return;
            }
            default: {
                break;
            }
        }
    }
}
