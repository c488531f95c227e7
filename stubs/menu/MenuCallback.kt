// Stand-in for appcompat's MenuBuilder.Callback.
package menu

import android.view.MenuItem


interface MenuCallback {
    fun onMenuItemSelected(menu: MenuModel, item: MenuItem): Boolean

    fun onMenuClosed(menuBuilder: MenuModel)
}
