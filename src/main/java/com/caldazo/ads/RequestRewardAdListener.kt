/*
 * Click callback for a view, built with a reward interstitial presenter and a dialog; invoke
 * receives the clicked view and looks up a TextView in it.
 */
package com.caldazo.ads

import android.view.View
import android.widget.TextView
import com.caldazo.walkr.dialog.BaseDialog

class RequestRewardAdListener(
    private val presenter: RewardInterstitialAdPresenter,
    private val dialog: BaseDialog
) : (View) -> Unit {

    override fun invoke(view: View) {
        val textView = view.findViewById<TextView>(2131231012)
        throw NullPointerException()
    }
}
