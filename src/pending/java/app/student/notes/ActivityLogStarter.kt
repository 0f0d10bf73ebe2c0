package app.student.notes

import c2.o
import c2.w_2
import collectors.FragmentFlowCollector
import com.branelor.pbis.behavior.BehaviorActivityLogFragment

/**
 * Collection runs only while the lifecycle is at least STARTED, so state is not pushed to views
 * that are stopped.
 */
suspend fun BehaviorActivityLogFragment.activityLogStarter() = o(w_2.STARTED) {
    viewModel.value.stateFlow().collect(FragmentFlowCollector(25, this@activityLogStarter))
}
