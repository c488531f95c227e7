/*
 * Handles clicks inside SheetLanguage. Every mode closes the sheet, and only mode 1 first hands
 * the sheet's current language to its select handler.
 */
package com.caldazo.walkr.sheet;

import android.view.View;

public final class SheetLanguageClickListener implements View.OnClickListener {

    public final int mode;
    public final SheetLanguage owner;

    public SheetLanguageClickListener(SheetLanguage dialogOwner, int mode) {
        this.mode = mode;
        this.owner = dialogOwner;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                owner.dismiss();
                break;
            }
            // The handler is called before dismiss, so it receives owner.language while the sheet
            // is still open.
            case 1:
                owner.selectListener.invoke(owner.language);
                owner.dismiss();
                break;
            default: {
                owner.dismiss();
                break;
            }
        }
    }
}
