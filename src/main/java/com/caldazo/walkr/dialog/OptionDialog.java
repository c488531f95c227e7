package com.caldazo.walkr.dialog;

import com.caldazo.walkr.R;

public final class OptionDialog extends DialogBase {

    @Override
    public final int getLayoutId() {
        return R.layout.dialog_option;
    }

    @Override
    public final void bindViews() {
        // Both ids must exist in the layout or this throws; mode 0 goes to the default view, 1 to
        // begin.
        K().findViewById(R.id.dialog_option_default).setOnClickListener(new OptionClickListener(this, 0));
        K().findViewById(R.id.dialog_option_begin).setOnClickListener(new OptionClickListener(this, 1));
    }
}
