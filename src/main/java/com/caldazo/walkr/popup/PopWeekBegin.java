/*
 * Menu popup for choosing the week's starting day; it supplies no listener.
 */
package com.caldazo.walkr.popup;

public final class PopWeekBegin extends PopMenu {

    @Override
    public PopListener getListener() {
        return null;
    }
}
