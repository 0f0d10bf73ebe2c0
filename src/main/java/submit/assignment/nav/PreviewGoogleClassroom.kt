package submit.assignment.nav

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.branelor.submit.R
import com.branelor.submit.assignment.AssignmentUI
import java.io.Serializable

/**
 * Navigation action to the Google Classroom preview, carrying the assignment under the
 * "assignment" key.
 */
data class PreviewGoogleClassroom(
    val assignment: AssignmentUI
) : NavDirections {
    override val actionId: Int get() = R.id.actionToPreviewGoogleClassRoomAssignment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override val arguments: Bundle get() {
        val result = Bundle()
        // Parcelable is tried before Serializable, so a type implementing both is stored as a
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            result.putParcelable("assignment", this.assignment as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(AssignmentUI::class.java)) {
            result.putSerializable("assignment", this.assignment as Serializable)
        } else {
            throw UnsupportedOperationException(AssignmentUI::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
