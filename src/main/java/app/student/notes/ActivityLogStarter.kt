package app.student.notes

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import collectors.FragmentFlowCollector
import com.branelor.pbis.behavior.BehaviorActivityLogFragment

/**
 * Collection runs only while the lifecycle is at least STARTED, so state is not pushed to views
 * that are stopped.
 */
suspend fun BehaviorActivityLogFragment.activityLogStarter() = repeatOnLifecycle(Lifecycle.State.STARTED) {
    viewModel.value.stateFlow().collect(FragmentFlowCollector(25, this@activityLogStarter))
}
