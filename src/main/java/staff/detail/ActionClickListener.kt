package staff.detail

import android.content.Intent
import android.net.Uri
import android.view.View
import com.google.android.material.button.MaterialButton

internal class ActionClickListener(
    private val viewModel: StaffDetailViewModel,
    private val actionType: Int,
    private val value: String,
    private val holder: ButtonViewHolder
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The action type is a string resource id used as a tag; any unmatched id dials the value.
        // The keys are the contact loader's (StaffContactLoader): the e-mail under home_type, the link under website_type.
        val intent: Intent = when (actionType) {
            R.string.home_type -> {
                // Sending mail goes through a chooser; its title is read from the button's
                // context.
                Intent.createChooser(
                    Intent(
                        Intent.ACTION_SENDTO,
                        Uri.parse("mailto:$value")
                    ),
                    (holder.binding.primary as MaterialButton).context.getString(
                        R.string.last_name
                    )
                )
            }

            R.string.website_type -> {
                // The url is copied into an extra because the handler reads it from there for
                // in-app web view navigation.
                Intent(Intent.ACTION_VIEW, Uri.parse(value)).putExtra("url", value)
            }

            else -> {
                // ACTION_CALL needs the CALL_PHONE permission, which the intent handler checks
                // before starting it.
                Intent(Intent.ACTION_CALL).apply {
                    data = Uri.parse("tel:$value")
                }
            }
        }
        // The intent is handed to the view model instead of started here, so permission and
        // navigation handling stay in the sheet.
        viewModel.emitIntent(intent)
    }
}
