package app.language

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.language.SaveUserTimeZoneUseCase as NewsState
import app.flow.NavigationViewModel
import app.language.GetTimeZonesUseCase as RepositoryGateway
import app.result.Outcome.Failure
import app.result.Outcome.Success
import footers.FooterItem
import model.TimeZoneItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class TimezoneListViewModel(
    private val getTimeZonesUseCase: RepositoryGateway,
    private val saveUserTimeZoneUseCase: NewsState
) : NavigationViewModel() {

    /**
     * Starts empty, so collectors see an empty list until the fetch succeeds and stays empty on
     * Failure.
     */
    private val mutableTimeZones: MutableStateFlow<List<TimeZoneItem>> = MutableStateFlow(emptyList())
    val timeZones: StateFlow<List<TimeZoneItem>> get() = mutableTimeZones

    private val mutableTimeZoneItems: MutableLiveData<List<FooterItem>> = MutableLiveData(ArrayList())
    val timeZoneItems: LiveData<List<FooterItem>> get() = mutableTimeZoneItems

    init {
        // Runs once per view model instance and is cancelled with viewModelScope when the view
        // model is cleared.
        viewModelScope.launch {
            when (val result = getTimeZonesUseCase.fetchProfile()) {
                is Failure -> {
                }
                is Success -> mutableTimeZones.value =
                    result.data.map { timeZone ->
                        TimeZoneItem(timeZone.id)
                    }
            }
        }
    }

    /**
     * Only a Success triggers reload(); a Failure is dropped without any signal to the caller.
     */
    suspend fun saveTimeZone(timeZoneId: String) {
        when (saveUserTimeZoneUseCase.saveUserTimeZone(timeZoneId)) {
            is Failure -> {
            }
            is Success -> reload()
        }
    }
}
