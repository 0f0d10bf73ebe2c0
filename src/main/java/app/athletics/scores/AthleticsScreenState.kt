package app.athletics.scores

import androidx.annotation.StringRes
import androidx.lifecycle.MutableLiveData

/** The title the app's toolbar shows while a screen's app bar is collapsed; null while it is expanded. */
class AppChromeToolbarState {
    val title = MutableLiveData<String?>()

    infix fun collapse(title: String?) {
        this.title.value = title
    }
}

/** A message given as a string resource, for the screen to resolve with its context. */
data class StringResource(@StringRes val id: Int) {
    fun asInt(): Int = id
}
