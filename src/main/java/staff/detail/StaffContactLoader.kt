package staff.detail

import androidx.core.util.PatternsCompat
import app.login.dialogs.AppUtils
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.util.regex.Pattern

/**
 * The state is emitted even when null, while contactList is replaced only for a non-null staff
 * member.
 */
suspend fun StaffDetailViewModel.populateStaffContactDetails(staffMemberUI: StaffMemberUI?) {
    _staffMemberState.emit(staffMemberUI)
    staffMemberUI?.let { staff ->
        contactList = HashMap<Int, String>().apply {
            AppUtils.extractLastMatch(staff.link).takeIf { it.isNotEmpty() }?.let {
                put(R.string.website_type, it)
            }
            staff.phoneNumber.takeIf { it?.isNotEmpty() ?: false }?.let {
                put(R.string.mobile_type, it)
            }
            // Strip markup tags, then keep the address only if it is a valid e-mail
            val email = staff.email
            val validEmail = Pattern.compile("<.+?>").matcher(email ?: "").replaceAll("")
                .takeIf { !it.isNullOrEmpty() && PatternsCompat.EMAIL_ADDRESS.matcher(it).matches() }
            (validEmail ?: "").takeIf { it.isNotEmpty() }?.let {
                put(R.string.home_type, it)
            }
        }
    }
}
