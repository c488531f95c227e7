/*
 * Adds no members of its own; implementers need only satisfy f_2.
 */
package app.navigation;

import com.google.android.material.navigation.f_2;

public interface NavigationSpec extends f_2 {
}
