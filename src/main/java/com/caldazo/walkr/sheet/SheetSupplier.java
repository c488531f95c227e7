package com.caldazo.walkr.sheet;

import functions.ThemeAction;

import kotlin.Unit;
import kotlin.text.CharDirectionality;

public final class SheetSupplier implements ThemeAction {

    public final int mode;

    public SheetSupplier(int mode) {
        this.mode = mode;
    }

    /**
     * Mode 0 yields Unit, mode 1 returns the CharDirectionality entries, and any other mode yields
     * Boolean.TRUE.
     */
    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                return Unit.INSTANCE;
            }
            case 1:
                return CharDirectionality.getEntries();
            default:
                return Boolean.TRUE;
        }
    }
}
