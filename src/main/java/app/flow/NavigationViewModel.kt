package app.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.navigation.NavBack
import app.navigation.To
import app.state.Event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import androidx.navigation.NavDirections

abstract class NavigationViewModel : ViewModel() {

    val events = MutableSharedFlow<Event<Any>>()

    /** The id of the item the user selected last. */
    val selectedItemId = MutableLiveData<Long>()

    fun navigate(direction: NavDirections){
        viewModelScope.launch {
            events.emit(Event(To(direction)))
        }
    }

    fun reload(){
        viewModelScope.launch {
            events.emit(Event(NavBack))
        }
    }
}
