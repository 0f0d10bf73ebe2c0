package app.flow

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.navigation.NavBack
import app.navigation.ToDirections
import app.state.Event

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

import n3.H_2

abstract class NavigationViewModel : ViewModel() {

    val events = MutableSharedFlow<Event<Any>>()

    fun navigate(direction: H_2){
        viewModelScope.launch {
            events.emit(Event(ToDirections(direction)))
        }
    }

    fun reload(){
        viewModelScope.launch {
            events.emit(Event(NavBack))
        }
    }
}
