package app.forms.details

import android.view.View
import api.Navigation
import com.branelor.media.formsv2.details.ESignatureDisclosureAgreementFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.TimeZone

// kind 0 clears the approval date, any other kind stamps the current time
class SignatureDateClickListener(
    private val fragment: ESignatureDisclosureAgreementFragment,
    private val kind: Int,
) : View.OnClickListener {
    /**
     * Kind 0 sends an empty approvedAt, which means no approval. Every other kind stamps the
     * current time. Both paths report the result.
     */
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                fragment.approvedAt = ""
                fragment.sendApprovalResult()
            }

            else -> {
                // The stamp uses the device's default time zone and the pattern from
                // Navigation.dateConfig(), so the stored text follows that configured format.
                val calendar = Calendar.getInstance()
                calendar.timeZone = TimeZone.getDefault()
                val dateTimeFormatter = SimpleDateFormat(Navigation.dateConfig().pattern)
                val now = dateTimeFormatter.format(calendar.time)
                fragment.approvedAt = now
                fragment.sendApprovalResult()
            }
        }
    }
}
