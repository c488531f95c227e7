/*
 * Option dialog with two choices, a default and a begin. Each choice gets an OptionClickListener
 * with index 0 or 1, and the optional initializer then receives the dialog's root view for any
 * further setup.
 */
package com.caldazo.walkr.dialog;

import android.view.View;

import com.caldazo.walkr.R;

import kotlin.jvm.functions.Function1;

public final class OptionDialog extends BaseDialog {

    /** Binds the dialog's own views, when given; clickListener is told the chosen option. */
    public final Function1<? super View, ?> initializer;
    /**
     * Told the chosen option's index. It is null unless a caller sets it.
     */
    public Function1<? super Integer, ?> clickListener;

    public OptionDialog() {
        this(null);
    }

    public OptionDialog(Function1<? super View, ?> initializer) {
        this.initializer = initializer;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_option;
    }

    @Override
    public final void bindViews() {
        // The default option uses index 0 and the begin option uses index 1.
        requireView().findViewById(R.id.dialog_option_default).setOnClickListener(new OptionClickListener(this, 0));
        requireView().findViewById(R.id.dialog_option_begin).setOnClickListener(new OptionClickListener(this, 1));
        // The initializer runs after both listeners are attached, so it receives views that are
        // already wired and may replace their listeners.
        if (initializer != null) {
            initializer.invoke(requireView());
        }
    }
}
