/*
 * Bottom sheet for choosing a language. It holds the current language code and a handler, and
 * SheetLanguageClickListener passes that code to the handler when a choice is confirmed.
 */
package com.caldazo.walkr.sheet;

import app.settings.LanguageSheetHandler;

import functions.ClickAction;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.caldazo.walkr.R;

import java.util.HashMap;

@SuppressLint("ViewConstructor")
public final class SheetLanguage extends SheetBase {

    /**
     * Not final, so it can change while the sheet is open. The confirm click reads the value
     * current at that moment.
     */
    public String language;
    public final LanguageSheetHandler selectListener;
    /**
     * Starts empty when the sheet is constructed.
     */
    public final HashMap<String, View> cache;
    /**
     * Returns the same handler as selectListener, typed as a ClickAction.
     */
    public final ClickAction getOnSelect() {
        return selectListener;
    }

    public static final int INITIAL_SELECTION;

    static {
        INITIAL_SELECTION = 0;
    }

    public SheetLanguage(Context context, String language, LanguageSheetHandler onSelect) {
        super(context);
        this.language = language;
        this.selectListener = onSelect;
        this.cache = new HashMap<>();
    }

    @Override
    public int getLayoutId() {
        return R.layout.sheet_language;
    }
}
