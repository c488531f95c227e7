// Stand-in for appcompat's MenuBuilder.
package menu

/**
 * Empty here: unlike appcompat's MenuBuilder, it holds no items and does not implement Menu.
 */
open class MenuModel
