/*
 * Holds the assignment screen's observable state: one StateFlow and several LiveData fields that
 * callers set directly. The only logic is showMessage, which turns a string resource into text for
 * message.
 */
package submission

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.UserProfile
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.submit.assignment.AssignmentUI
import drafts.SubmissionDraft
import kotlinx.coroutines.flow.MutableStateFlow

/** State of the assignment screen: the loaded assignment, the student's draft and the main action. */
class AssignmentViewModel(val context: Context) : ViewModel() {
    val assignmentState = MutableStateFlow<AssignmentUI?>(null)
    val pendingAttachments = MutableLiveData<List<AttachmentUI>>(emptyList())
    val response = MutableLiveData<String>()
    var draft: SubmissionDraft? = null
    val primaryAction = MutableLiveData<PrimaryAction>()
    val profile = MutableLiveData<UserProfile?>()
    val completed = MutableLiveData<Boolean>()
    val statusMessage = MutableLiveData<String>()
    val rubricLink = MutableLiveData<String?>()
    val message = MutableLiveData<String>()

    /**
     * getString resolves the id through the constructor's Context, so message always holds text,
     * never an id; an id with no string resource throws Resources.NotFoundException.
     */
    fun showMessage(resId: Int) {
        message.value = context.getString(resId)
    }
}
