package staff.detail

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

data class StaffDetailBottomSheetArgs(
    val staffMember: StaffMemberUI,
    val position: Int = 0,
) : NavArgs {

    @Suppress("UNCHECKED_CAST")
    companion object {

        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
            // Set the class loader before reading so the parcelable staff member can be
            // unmarshalled.
            bundle.setClassLoader(StaffDetailBottomSheetArgs::class.java.classLoader)
            val __position = if (bundle.containsKey("position")) {
                bundle.getInt("position")
            } else {
                0
            }
            val __staffMember: StaffMemberUI?
            if (bundle.containsKey("staffMember")) {
                // This check is always true or always false for a given StaffMemberUI type, so it
                // decides once whether the bundle value can be cast.
                if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)
                ) {
                    __staffMember = bundle.get("staffMember") as StaffMemberUI?
                } else {
                    throw UnsupportedOperationException(StaffMemberUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected, since staffMember is non-null.
                if (__staffMember == null) {
                    throw IllegalArgumentException("Argument \"staffMember\" is marked as non-null but was passed a null value.")
                }
            } else {
                // Unlike position, which falls back to 0, staffMember has no default and must be
                // supplied.
                throw IllegalArgumentException("Required argument \"staffMember\" is missing and does not have an android:defaultValue")
            }
            return StaffDetailBottomSheetArgs(staffMember = __staffMember, position = __position)
        }
    }
}
