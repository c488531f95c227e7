/*
 * Callback contract for a dialog, with one hook for confirm and one for cancel.
 */
package com.caldazo.walkr.dialog;

public interface ActionCallback {

    void onConfirm();

    void onCancel();
}
