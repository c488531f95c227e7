/*
 * Adds no members of its own; implementers need only satisfy e_2.
 */
package app.navigation;

import com.google.android.material.navigation.e_2;

public interface NavigationLayer extends e_2 {
}
