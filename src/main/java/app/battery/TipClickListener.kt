/*
 * Turns a numeric action code into a system settings screen, opened when the bound view is
 * clicked. Code 0 opens the battery-optimization list and code 1 opens this app's notification
 * settings. Code 2 first tries the components listed for the current manufacturer, then the
 * generic list, stopping at the first launch that succeeds. Codes 3 and 4 both open the
 * power-usage summary in a fresh task, and any other code opens this app's details page.
 */
package app.battery

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import com.caldazo.walkr.notification.NotificationTipActivity

class TipClickListener(val activity: NotificationTipActivity, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            0 -> { // 忽略电池优化
                val myIntent = Intent().apply {
                    action = Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS
                }
                activity.startActivity(myIntent)
            }
            1 -> { // 通知设置
                Intent().apply {
                    // Both branches use the same action. On API 26 and above the package goes in
                    // the platform extra; below that it goes in the "app_package" and "app_uid"
                    // extras.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
                    } else {
                        action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                        putExtra("app_package", activity.packageName)
                        putExtra("app_uid", activity.applicationInfo.uid)
                    }
                }.also {
                    activity.startActivity(it)
                }
            }
            2 -> { // 省电模式设置
                activity.apply {
                    // 获取当前设备推荐的Activity
                    for ((vendor, activities) in BatterySettingsLauncher.activityMap) {
                        // The manufacturer is matched ignoring case. A vendor with no entry falls
                        // straight through to the generic list.
                        if (Build.MANUFACTURER.equals(vendor, ignoreCase = true)) {
                            for (activityComponent in activities) {
                                if (BatterySettingsLauncher.launchActivity(this, activityComponent)) {
                                    // This return leaves onClick entirely, so no later vendor or
                                    // generic candidate is tried.
                                    return
                                }
                            }
                        }
                    }

                    // 基于系统通用设定
                    for (activityComponent in BatterySettingsLauncher.batterySaverActivities) {
                        // If every candidate returns false, the click does nothing and shows no
                        // feedback.
                        if (BatterySettingsLauncher.launchActivity(this, activityComponent)) {
                            return
                        }
                    }
                }
            }
            3 -> { // 电池使用情况
                val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY).apply {
                    // CLEAR_TASK together with NEW_TASK clears any existing task of the target
                    // before it opens.
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
            }
            4 -> { // 电池使用情况
                val intent = Intent(Intent.ACTION_POWER_USAGE_SUMMARY).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                }
                activity.startActivity(intent)
            }
            else -> {
                val detailsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:${activity.packageName}"))
                // This starts from the clicked view's context rather than from the activity field.
                v.context.startActivity(detailsIntent)
            }
        }
    }
}
