package app.home

import androidx.lifecycle.viewModelScope
import com.branelor.app.main.activity.MainActivity
import kotlinx.coroutines.launch

internal suspend fun resumeStateCoroutine(activity:MainActivity){
    // With no section state, school selection is polled and a change check starts in the
    // background without a callback.
    if (activity.viewModel().sectionState.value == null) {
        activity.viewModel()
            .pollSchoolSelection()
        val mainViewModel = activity.viewModel()
        mainViewModel
                .viewModelScope
                .launch {
                    changeCheckCoroutine(mainViewModel,null)
                }
    }

    // Navigation uses whatever state is present now, so state set by the background check is not
    // waited for.
    activity.viewModel().sectionState.value?.let {
        activity.navigateTo(it.type.id, null)
    }
}
