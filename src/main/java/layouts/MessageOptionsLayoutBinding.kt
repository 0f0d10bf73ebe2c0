/*
 * Inflates the message options bottom sheet and looks up its five buttons one by one. id always
 * holds the id being searched, so when a lookup fails the exception names that button's resource.
 * The function returns a binding only when every button is found.
 */
package layouts

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.branelor.chat.R
import com.google.android.material.button.MaterialButton

/** Binding of bottom_sheet_message_options: the report, retract and moderator flag actions. */
class MessageOptionsLayoutBinding(
    private val rootView: LinearLayout,
    val deleteBtn: MaterialButton,
    val retractBtn: MaterialButton,
    val btnReportMessage: MaterialButton,
    val btnReportMessageDisabled: MaterialButton,
    val btnRemoveFlag: MaterialButton,
) : ViewBinding {
    override fun getRoot(): View = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): MessageOptionsLayoutBinding {
            val view = inflater.inflate(R.layout.bottom_sheet_message_options, parent, false)
            if (attachToParent) parent?.addView(view)
            // id is updated before each lookup, so it still holds the failing id when the block is
            // left early.
            var id = R.id.deleteBtn
            run {
                // return@run leaves only the run block and falls through to the throw. For
                // example, if retractBtn is missing, id is R.id.retractBtn at that point.
                val deleteBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                id = R.id.retractBtn
                val retractBtn = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                id = R.id.btnReportMessage
                val btnReportMessage = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                id = R.id.btnReportMessageDisabled
                val btnReportMessageDisabled = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                id = R.id.btnRemoveFlag
                val btnRemoveFlag = ViewBindings.findChildViewById<MaterialButton>(view, id) ?: return@run
                // A plain return here exits inflate itself and skips the throw.
                return MessageOptionsLayoutBinding(
                    view as LinearLayout, deleteBtn, retractBtn, btnReportMessage, btnReportMessageDisabled, btnRemoveFlag,
                )
            }
            // getResourceName turns the id into its full package:type/name form for the message.
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }
}
