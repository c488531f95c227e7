/*
 * Maps a lowercase manufacturer key to component names of that vendor's battery settings screens.
 * The map is filled once at construction, and each list keeps the order in which its entries are
 * tried.
 */
package com.caldazo.walkr.notification

/** Manufacturer name to the battery-settings components of that vendor, tried in order. */
class BatterySettingsComponents : HashMap<String, List<String>>() {
    init {
        // Entries use the package/class form, where a leading dot means a class inside that
        // package, or give a bare package name.
        put("xiaomi", listOf("com.miui.powerkeeper/.ui.HiddenAppsConfigActivity", "com.miui.securitycenter"))
        put("huawei", listOf("com.huawei.systemmanager/.startupmgr.ui.StartupNormalAppListActivity", "com.huawei.systemmanager"))
        put("samsung", listOf("com.samsung.android.lool/com.samsung.android.sm.ui.battery.BatteryActivity"))
        put("oppo", listOf("com.coloros.oppoguardelf/com.coloros.powermanager.fuelgaue.PowerUsageModelActivity"))
        put("vivo", listOf("com.vivo.abe/com.vivo.applicationbehaviorengine.ui.ExcessivePowerManagerActivity"))
    }
}
