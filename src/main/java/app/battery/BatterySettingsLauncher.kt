/*
 * Opens a battery or power-saving settings screen from a component string, and returns whether the
 * launch went through so that callers can move on to the next candidate. A string with a slash
 * after its first two characters is unflattened into an explicit component. Any other string is
 * treated as a package name and resolved to that package's launch intent. Callers walk the generic
 * list and the per-manufacturer entries in order, stopping at the first launch that returns true.
 */
package app.battery

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.caldazo.walkr.notification.BatterySettingsComponents

object BatterySettingsLauncher {

    /**
     * Candidates in trial order, written in the package/.Class short form; unflattenFromString
     * expands the leading dot against the package name.
     */
    val batterySaverActivities = arrayListOf(
        "com.android.settings/.Settings\$BatterySaverSettingsActivity", // 省电模式
        "com.android.settings/.Settings\$PowerUsageSummaryActivity", // 电池使用情况
        "com.android.settings/.Settings\$HighPowerApplicationsActivity", // 后台耗电
        "com.android.settings/.Settings\$BatterySaverScheduleActivity", // 省电模式日程安排
        "com.android.settings/.Settings\$BatterySaverScheduleRulesActivity", // 省电模式日程-规则列表
        "com.android.settings/.Settings\$BatterySaverScheduleDetailActivity", // 省电模式日程-详细
        "com.android.settings/.Settings\$BatterySaverScheduleRuleSettingsActivity", // 省电模式日程-设置
        "com.android.settings/.Settings\$BatterySaverScheduleAddRuleActivity", // 省电模式日程-添加规则
        "com.android.settings/.Settings\$BatterySaverScheduleAddStartTimeActivity", // 省电模式日程-添加开始时间
        "com.android.settings/.Settings\$BatterySaverScheduleAddEndTimeActivity", // 省电模式日程-添加结束时间
        "com.android.settings/.Settings\$BatterySaverScheduleDaySelectionActivity", // 省电模式日程-日期选择
        "com.android.settings/.Settings\$BatterySaverScheduleRepeatSelectionActivity", // 省电模式-日程重复选择
        "com.android.settings/.Settings\$BatterySaverScheduleUpcomingRuleActivity", // 省电模式日程-接下来的规则
        "com.android.settings/.Settings\$BatterySaverScheduleSettingsActivity", // 省电模式日程-设置
        "com.android.settings/.Settings\$BatterySaverScheduleRuleListActivity", // 省电模式日程-规则列表
        "com.android.settings/.Settings\$BatteryOptimizationActivity", // 电池优化
        "com.android.settings/.Settings\$AppAndNotificationBatteryUsageActivity", // 应用与通知--电池使用情况
        "com.android.settings/.Settings\$BatterySaverScheduleRuleAddStartTimeActivity",
        "com.android.settings/.Settings\$BatterySaverScheduleRuleAddEndTimeActivity",
        "com.android.settings/.Settings\$BatterySaverScheduleRuleDaySelectionActivity",
        "com.android.settings/.Settings\$BatterySaverScheduleRuleRepeatSelectionActivity"
    )

    val activityMap = BatterySettingsComponents()

    fun launchActivity(context: Context, componentName: String): Boolean{
        try {
            // The search starts at index 2, so a slash in the first two characters is ignored. For
            // example, "com.android.settings/..." has its slash at index 20 and takes the
            // explicit-component path.
            val intent = if (componentName.indexOf("/", 2) >= 0) {
                Intent().apply {
                    // NEW_TASK lets the launch work from a non-activity context; only the
                    // explicit-component path sets it.
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    component = ComponentName.unflattenFromString(componentName)
                }
            } else {
                context.packageManager.getLaunchIntentForPackage(componentName)
            }

            // An absent or unexported component throws here (ActivityNotFoundException or
            // SecurityException), so the call returns false instead of crashing.
            context.startActivity(intent)
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }
}
