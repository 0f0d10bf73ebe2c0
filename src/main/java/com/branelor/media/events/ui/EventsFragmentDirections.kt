/*
 * Builds the argument-free navigation action that leaves the events screen for the sort sheet.
 */
package com.branelor.media.events.ui

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.branelor.media.events.R

/** Actions leaving the events screen. */
object EventsFragmentDirections {
    fun toSortEvents(): NavDirections = ActionOnlyNavDirections(R.id.toSortEvents)
}
