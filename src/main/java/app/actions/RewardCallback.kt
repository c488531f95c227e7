/*
 * The reward path and the dialog buttons use different slots. execute() saves a timestamp through
 * an AdDialogFragment's listener, keyed by its adName for kind 4 or by the passed key for kind 5;
 * other kinds save nothing.
 */
package app.actions

import ads.AdDialogFragment
import androidx.fragment.app.DialogFragment

/**
 * What follows a rewarded ad or a notice about it. Kind 4: first is the loading dialog and second
 * the ad dialog; kind 5: first is the ad dialog and second the key it unlocks; kind 6: first is a
 * notice dialog. execute() runs on a reward and unlocks the key; a notice's buttons close it.
 */
class RewardCallback(val first: Any, val second: Any, val kind: Int) : com.caldazo.walkr.dialog.ActionCallback {
    fun execute() {
        when (kind) {
            4 -> (second as AdDialogFragment).let { it.listener.saveTimestamp(it.adName) }
            5 -> (first as AdDialogFragment).listener.saveTimestamp(second as String)
        }
    }

    /**
     * For every kind, first must be a DialogFragment, or the cast throws.
     */
    override fun onConfirm() {
        (first as DialogFragment).dismiss()
    }

    override fun onCancel() {
        (first as DialogFragment).dismiss()
    }
}
