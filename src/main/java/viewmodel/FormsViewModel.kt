package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import formsmodel.FormContent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import javax.inject.Inject

/**
 * State of the legacy (v1) form screen: its title, the loading overlay, whether submit is
 * enabled, and the answers of the last submission, keyed by field id.
 */
@HiltViewModel
class FormsViewModel @Inject constructor() : ViewModel() {

    val title = MutableLiveData<String>()

    private val _isLoading = MutableLiveData(false)
    val isLoading: LiveData<Boolean> = _isLoading

    private val _canSubmit = MutableStateFlow(true)
    val canSubmit: StateFlow<Boolean> = _canSubmit

    private val _submitted = MutableLiveData<Map<Long, String>>()
    val submitted: LiveData<Map<Long, String>> = _submitted

    /** Takes the answers of [content]'s fields; fields with no answer are left out. */
    fun submit(content: FormContent, answers: Map<Long, String>) {
        _canSubmit.value = false
        _isLoading.value = true
        title.value = content.title
        val fieldIds = content.fields.map { it.id }.toSet()
        _submitted.value = answers.filterKeys { it in fieldIds }
        _isLoading.value = false
        _canSubmit.value = true
    }
}
