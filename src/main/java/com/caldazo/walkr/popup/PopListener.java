/*
 * Interface with no methods, used only as the listener type that popups return.
 */
package com.caldazo.walkr.popup;

public interface PopListener {
}
