/*
 * Loading dialog that shows a jumping indicator with optional title, subtitle and message text,
 * and cannot be dismissed by a touch outside it. Callers set message, title and subtitle before
 * the view is bound, because bindViews reads them only once to fill or hide the text views.
 * dismissLoading closes the dialog and then stops the indicator's animator and resets its state.
 */
package com.caldazo.walkr.dialog;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import app.settings.ClickActions;

import com.caldazo.walkr.R;
import com.caldazo.walkr.theme.ThemeLoadingJumpView;
import com.caldazo.walkr.theme.ThemeTextView;

public final class LoadingDialog extends BaseDialog {

    public ThemeLoadingJumpView jumpView;
    public View closeButton;
    public ThemeTextView titleView;
    public ThemeTextView subtitleView;
    public ThemeTextView messageView;
    /**
     * Empty by default. An empty value leaves the view's layout text in place (message) or hides
     * the view (title, subtitle).
     */
    public String message = "";

    public String title = "";
    public String subtitle = "";

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_loading;
    }

    @Override
    public final void bindViews() {
        this.jumpView = requireView().findViewById(R.id.dialog_loading_jump);
        this.closeButton = requireView().findViewById(R.id.dialog_loading_close);
        this.titleView = requireView().findViewById(R.id.dialog_loading_title);
        this.subtitleView = requireView().findViewById(R.id.dialog_loading_subtitle);
        this.messageView = requireView().findViewById(R.id.dialog_loading_message);
        // The message view has no hide branch: when the message is empty, the view keeps whatever
        // the layout gave it.
        if (this.message.length() > 0 && this.messageView != null) {
            this.messageView.setText(this.message);
        }
        // A non-empty title is shown and made VISIBLE. An empty one sets GONE, so the title takes
        // no space in the layout.
        if (this.title.length() > 0) {
            if (this.titleView != null) {
                this.titleView.setText(this.title);
            }
            if (this.titleView != null) {
                this.titleView.setVisibility(View.VISIBLE);
            }
        } else if (this.titleView != null) {
            this.titleView.setVisibility(View.GONE);
        }
        if (this.subtitle.length() > 0) {
            if (this.subtitleView != null) {
                this.subtitleView.setText(this.subtitle);
            }
            if (this.subtitleView != null) {
                this.subtitleView.setVisibility(View.VISIBLE);
            }
        } else if (this.subtitleView != null) {
            this.subtitleView.setVisibility(View.GONE);
        }
        if (this.closeButton != null) {
            // Mode 9 selects which action ClickActions performs for this dialog.
            this.closeButton.setOnClickListener(new ClickActions(this, 9));
        }
        if (this.jumpView != null) {
            this.jumpView.startJump();
        }
        // Turning off cancel-on-touch-outside means a tap outside the dialog does not close it
        // while loading is shown.
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(false);
        }
        // INVISIBLE keeps the close button's layout space while hiding it, so nothing shifts if it
        // is shown later.
        if (this.closeButton != null) {
            this.closeButton.setVisibility(View.INVISIBLE);
        }
        if (this.jumpView != null) {
            this.jumpView.startJump();
        }
        if (this.jumpView != null) {
            this.jumpView.setVisibility(View.VISIBLE);
        }
        Dialog dialog2 = getDialog();
        if (dialog2 != null) {
            dialog2.setCanceledOnTouchOutside(false);
        }
    }

    /**
     * Calls dismiss only while the fragment is added and the activity is neither finishing nor
     * destroyed. Even when dismiss is skipped, the animator is still stopped, as long as an
     * activity is attached.
     */
    public final void dismissLoading() {
        Activity activity = getActivity();
        if (activity != null) {
            if (isAdded() && !activity.isFinishing() && !activity.isDestroyed()) {
                dismiss();
            }
            if (this.jumpView != null) {
                ThemeLoadingJumpView themeLoadingJumpView = this.jumpView;
                ValueAnimator valueAnimator = themeLoadingJumpView.animator;
                if (valueAnimator != null) {
                    themeLoadingJumpView.clearAnimation();
                    // Setting the repeat count to zero before cancel and end stops a repeating
                    // animation from starting another cycle. Resetting fraction and step makes the
                    // next startJump begin from the first step.
                    valueAnimator.setRepeatCount(0);
                    valueAnimator.cancel();
                    valueAnimator.end();
                    themeLoadingJumpView.fraction = 0.0f;
                    themeLoadingJumpView.step = 0;
                }
            }
        }
    }
}
