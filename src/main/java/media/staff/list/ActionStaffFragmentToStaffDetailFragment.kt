package media.staff.list

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.media.staff.R
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

/**
 * Navigates to staff details, carrying the chosen member and its list position.
 */
data class ActionStaffFragmentToStaffDetailFragment(
    val staffMember: StaffMemberUI,
    val position: Int
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_staffFragment_to_staffDetailFragment

    /**
     * A fresh Bundle is built on every read of this property.
     */
    override val arguments: Bundle
        get() {
            @Suppress("UNCHECKED_CAST", "USELESS_CAST")
            return Bundle().apply {
                putInt("position", this@ActionStaffFragmentToStaffDetailFragment.position)
                // Parcelable is checked before Serializable, so a type implementing both is put as
                // a Parcelable.
                if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                    putParcelable("staffMember", this@ActionStaffFragmentToStaffDetailFragment.staffMember as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)) {
                    putSerializable("staffMember", this@ActionStaffFragmentToStaffDetailFragment.staffMember as Serializable)
                } else {
                    // Reached only when StaffMemberUI implements neither interface; the failure
                    // happens when the arguments are read, not at construction.
                    throw UnsupportedOperationException(StaffMemberUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
        }
}
