/*
 * Callback told the position of the item that just became selected.
 */
package com.caldazo.walkr.view;

public interface IndexCallback {

    void onItemSelected(int selectedPosition);
}
