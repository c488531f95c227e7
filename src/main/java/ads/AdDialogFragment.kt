/*
 * Shows a message with three buttons. Each button gets a DialogButtonListener holding this dialog
 * and a mode: 0 for ad_watch, 1 for ad_close and 2 for ad_never. That listener reads adName,
 * unitId and listener back from the dialog.
 */
package ads

import android.view.View
import android.widget.TextView
import app.bridge.TaggedWrapper
import com.caldazo.walkr.dialog.BaseDialog

class AdDialogFragment(
    val adName: String,
    val message: String,
    val listener: TaggedWrapper
) : BaseDialog() {

    val unitId: String = "ca-app-pub-0000000000000000/0000000002"

    override fun getLayoutId(): Int = R.layout.dialog_ad_message

    override fun bindViews() {
        requireView().findViewById<TextView>(R.id.ad_message).text = message
        requireView().findViewById<View>(R.id.ad_watch)
            .setOnClickListener(DialogButtonListener(this, 0))
        requireView().findViewById<View>(R.id.ad_close)
            .setOnClickListener(DialogButtonListener(this, 1))
        requireView().findViewById<View>(R.id.ad_never)
            .setOnClickListener(DialogButtonListener(this, 2))
    }
}
