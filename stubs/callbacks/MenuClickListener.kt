// Stand-in for appcompat's menu item click forwarder.
package callbacks

open class MenuClickListener(val owner: Any?)
