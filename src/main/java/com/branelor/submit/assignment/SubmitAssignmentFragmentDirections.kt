/*
 * Builds argument-free navigation actions from action ids alone.
 */
package com.branelor.submit.assignment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

/** Actions leaving the submit-assignment screen. */
object SubmitAssignmentFragmentDirections {
    /**
     * The action must be reachable from the current destination, or navigating with it throws.
     */
    fun closeToAssignmentDown(): NavDirections =
        ActionOnlyNavDirections(R.id.close_to_assignment_down)

    fun actionStartAssignmentToResubmissionRequired(): NavDirections =
        ActionOnlyNavDirections(R.id.action_start_assignment_to_resubmission_required)
}
