package classinfo

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.classes.selection.ClassSelectionViewModel
import app.result.ApiSuccess
import com.branelor.rooms.R
import com.google.gson.JsonObject
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import models.TeacherModel
import javax.inject.Inject

/**
 * The class info screen of the selected class: its name, its teachers and the info page the
 * rooms service keeps for it.
 */
@HiltViewModel
class MultipleSelectionQuestion @Inject constructor(
    private val classesRepository: ClassSelectionViewModel
) : ViewModel() {

    private val _events = MutableSharedFlow<Int>()
    // String resource ids of the messages to show.
    val eventsFlow: Flow<Int> = _events

    val listState: LiveData<List<TeacherModel>> = MutableLiveData()
    val headerState: LiveData<String> = MutableLiveData()
    val loadingState: LiveData<Boolean> = MutableLiveData(false)
    // The info page's HTML; empty when the class has none.
    val contentState: LiveData<String> = MutableLiveData()

    suspend fun loadClassInfo() {
        val selected = classesRepository.selectedClass.value.data
        (headerState as MutableLiveData).value = selected.className
        (listState as MutableLiveData).value = selected.teachers
        (loadingState as MutableLiveData).value = true
        val result = classesRepository.loadClassInfo(selected.id)
        (loadingState as MutableLiveData).value = false
        if (result is ApiSuccess) {
            val info = result.data as? JsonObject
            val content = info?.get("content")
            (contentState as MutableLiveData).value =
                if (content != null && content.isJsonPrimitive) content.asString else ""
        } else {
            (contentState as MutableLiveData).value = ""
            _events.emit(R.string.error_default)
        }
    }
}
