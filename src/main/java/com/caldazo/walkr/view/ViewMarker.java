/*
 * Interface with no methods, used only to mark a view type.
 */
package com.caldazo.walkr.view;

public interface ViewMarker {
}
