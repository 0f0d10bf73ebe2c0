package app.media.pages

import app.model.School
import app.result.Outcome
import app.runtime.MultiTaskHandler
import kotlinx.collections.immutable.ImmutableList

/** The info pages screen's state: the school the pages were asked for and what it shows (null while loading). */
data class NavigationViewModel(val schoolId: Long = 0L, val content: PagesScreenContent? = null)

/** What the info pages screen shows once loaded. */
sealed interface PagesScreenContent

/** The section's pages, the one at [selected] shown. */
data class PagesContent(val pages: ImmutableList<*>, val selected: Int) : PagesScreenContent

/** The section has no pages, or they could not be loaded. */
data object EmptyPages : PagesScreenContent

/** Asks for the pages of [school]'s current section. */
data class PagesRequest(val school: School)

/** What happens to the info pages screen. */
sealed interface MediaPagesEvent {
    data class CurrentSchoolChanged(val school: School) : MediaPagesEvent
}

/** What the pages loader (PagesFlowLambda kind 0) works on: the screen's state and its pages [flow]. */
interface PagesHost {
    fun navigation(): NavigationViewModel
    val flow: MultiTaskHandler
}

/** Loads the current section's pages (MultiTaskHandler kind 13). */
suspend fun MultiTaskHandler.loadPages(): Outcome<*> = perform()

/** A successful outcome, read for its items. */
internal val Outcome<*>.items: Outcome.Success<*> get() = this as Outcome.Success<*>
