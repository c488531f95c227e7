/*
 * Routes a click on a ConfirmDialog button to that dialog's ActionCallback. Mode 0 calls
 * onConfirm, and every other mode calls onCancel.
 */
package com.caldazo.walkr.dialog;

import android.view.View;

public final class CallbackClickListener implements View.OnClickListener {

    public final int mode;
    public final ConfirmDialog owner;

    public CallbackClickListener(ConfirmDialog dialogOwner, int mode) {
        this.mode = mode;
        this.owner = dialogOwner;
    }

    @Override
    public final void onClick(View v) {
        // Any mode other than 0 falls to the default branch, so a mode such as 7 also counts as
        // cancel.
        switch (mode) {
            case 0: {
                // The callback is read from the owner when the click happens, not when the
                // listener is built. A null callback makes the click do nothing.
                ActionCallback actionCallback = this.owner.callback;
                if (actionCallback != null) {
                    actionCallback.onConfirm();
                }
                break;
            }
            default: {
                ActionCallback actionCallback = this.owner.callback;
                if (actionCallback != null) {
                    actionCallback.onCancel();
                }
                break;
            }
        }
    }
}
