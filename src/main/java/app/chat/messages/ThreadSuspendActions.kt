/*
 * Bundles several small suspendable actions behind one callable. caseId picks the action, and
 * param is the object it works on, cast to a different type per case: chat view model, settings
 * holder, onboarding holder, media view model or paging load type, or passed on unchanged. Most
 * actions read the current state from param, build an updated copy and hand it to collector, a
 * function cast to the matching type, then return Unit. The message separator and load hint cases
 * instead return a value. A caseId paired with the wrong param or value type fails at a cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.messages

import androidx.paging.GenerationalViewportHint
import androidx.paging.LoadType
import androidx.paging.shouldPrioritizeOver

import com.branelor.chat.ui.models.MessageUI
import compose.SettingsContent
import app.ui.compose.SettingsItem
import app.ui.compose.SettingsState
import compose.SettingsStateHolder
import media.MediaPageChanged
import media.MediaPageLoaded
import media.MediaReceived
import media.MediaRemote
import media.MediaState
import media.MediaViewModel
import app.media.pages.MediaPagesEvent
import app.media.pages.PagesFlowLambda
import app.media.pages.PagesRequest
import media.ProgressPages
import app.chat.models.MessageType
import app.login.dialogs.AppLocaleReceived
import app.login.dialogs.OnLanguageSelected
import app.login.dialogs.TranslationsOnboardingState
import onboarding.TranslationsOnboardingStateHolder
import app.login.dialogs.UserLocaleReceived

class ThreadSuspendActions(
    private val caseId: Int,
    private val param: Any,
) {

    suspend operator fun invoke(value: Any?, collector: Any?): Any? {
        // Every caseId outside 0 to 8, negatives included, falls to the load hint case.
        return when (caseId) {
            0 -> messageSeparator(value as MessageUI?, collector as MessageUI?)
            1 -> settingsContent(value as SettingsState?, collector)
            2 -> localeUpdate(value as UserLocaleReceived, collector)
            3 -> appLocaleUpdate(value as AppLocaleReceived, collector)
            4 -> languageUpdate(value as OnLanguageSelected, collector)
            5 -> mediaPageUpdate(value as MediaReceived, collector)
            6 -> pagesUpdate(value as MediaPageChanged, collector)
            7 -> pageLoaded(value as MediaPageLoaded, collector)
            8 -> pagesSchoolChanged(value as MediaPagesEvent.CurrentSchoolChanged, collector)

            else -> loadStateUpdate(value as GenerationalViewportHint, collector as GenerationalViewportHint)
        }
    }

    // Inserts a separator between two messages when the last read time falls between them
    private fun messageSeparator(
        previous: MessageUI?,
        current: MessageUI?,
    ): MessageUI? {
        val viewModel = param as ChatViewModel
        // If either neighbour is missing there is nothing to separate.
        if (previous == null || current == null) return null
        val me = viewModel.userStateHolder().userStateFlow.value.userId
        // Pairs where both messages were sent by the current user never get a separator.
        if (current.createdBy.userId != me || previous.createdBy.userId != me) {
            val previousTime = com.bumptech.glide.c_2.A(com.bumptech.glide.c_2.H(previous.createdAt))
            // A separator is returned only when previous's time, passed through c_2.A, is greater
            // than the thread's lastMessageReadAt and current's time is smaller; a null selected
            // thread passes null into c_2.A.
            if (previousTime > com.bumptech.glide.c_2.A(viewModel.selectedThread.value?.lastMessageReadAt)) {
                val currentTime = com.bumptech.glide.c_2.A(com.bumptech.glide.c_2.H(current.createdAt))
                if (currentTime < com.bumptech.glide.c_2.A(viewModel.selectedThread.value?.lastMessageReadAt)) {
                    // The separator takes current's creation time and is marked unread; its other
                    // fields keep MessageUI's defaults.
                    val separator = MessageUI(
                        createdAt = current.createdAt,
                        messageType = MessageType.MESSAGE_TYPE_SEPARATOR,
                        markAsRead = false,
                    )
                    return separator
                }
            }
        }
        return null
    }

    private fun settingsContent(state: SettingsState?, collector: Any?): Any {
        // A null state throws here.
        val s = state!!
        val useViewer = s.mimeType in SettingsStateHolder.VIEWER_MIME_TYPES
        // Mime types outside VIEWER_MIME_TYPES open the raw url with the flag false; listed types
        // get the url wrapped in an embedded document viewer address, keeping the raw url second,
        // with the flag true.
        val newState = if (!useViewer) {
            SettingsContent(
                s.url,
                s.url,
                false,
            )
        } else {
            SettingsContent(
                "https://docs.google.com/gview?embedded=true&url=" + s.url,
                s.url,
                true,
            )
        }
        // The title comes from the holder's current state, not from the incoming one.
        val title = (param as SettingsStateHolder).state().title
        (collector as (SettingsItem) -> Unit).invoke(SettingsItem(title, newState))
        return Unit
    }

    // Translations onboarding suspend actions

    private fun localeUpdate(update: UserLocaleReceived, collector: Any?): Any {
        // A received user locale also becomes the selected locale, so the selection starts from
        // the user's own language.
        val holder = param as TranslationsOnboardingStateHolder
        val state = holder.state()
            as TranslationsOnboardingState
        (collector as (TranslationsOnboardingState) -> Unit).invoke(
            state.copy(
                userLocale = update.userLocale,
                selectedLocale = update.userLocale,
            ),
        )
        return Unit
    }

    private fun appLocaleUpdate(update: AppLocaleReceived, collector: Any?): Any {
        val holder = param as TranslationsOnboardingStateHolder
        val state = holder.state()
            as TranslationsOnboardingState
        (collector as (TranslationsOnboardingState) -> Unit).invoke(
            state.copy(appLocale = update.appLocale),
        )
        return Unit
    }

    /**
     * A chosen language changes only the selected locale; the user and app locales stay as they
     * were.
     */
    private fun languageUpdate(update: OnLanguageSelected, collector: Any?): Any {
        val holder = param as TranslationsOnboardingStateHolder
        val state = holder.state()
            as TranslationsOnboardingState
        (collector as (TranslationsOnboardingState) -> Unit).invoke(
            state.copy(selectedLocale = update.language),
        )
        return Unit
    }

    // The info pages' school changed: its pages load again for it (PagesFlowLambda kind 0 on the PagesHost)
    private suspend fun pagesSchoolChanged(event: MediaPagesEvent.CurrentSchoolChanged, collector: Any?): Any? =
        PagesFlowLambda(0, param).invoke(PagesRequest(event.school), collector)

    // MediaViewModel suspend actions

    private fun mediaPageUpdate(update: MediaReceived, collector: Any?): Any {
        // Only the page list is replaced; every other MediaState field is copied over.
        val holder = param as MediaViewModel
        val state = holder.state() as MediaState
        (collector as (MediaState) -> Unit).invoke(
            state.copy(pages = update.media.pages),
        )
        return Unit
    }

    private fun pagesUpdate(update: MediaPageChanged, collector: Any?): Any {
        val holder = param as MediaViewModel
        val selected = (holder.state() as MediaState).selected
        // Outside progress pages the event is ignored; inside them, the page list is kept and only
        // the current page becomes update.page.
        if (selected is ProgressPages) {
            (collector as (MediaState) -> Unit).invoke(
                (holder.state() as MediaState).copy(
                    selected = ProgressPages(
                        selected.pages,
                        update.page,
                    ),
                ),
            )
        }
        return Unit
    }

    private fun pageLoaded(update: MediaPageLoaded, collector: Any?): Any {
        val holder = param as MediaViewModel
        val selected = (holder.state() as MediaState).selected
        if (selected is ProgressPages) {
            if (com.bumptech.glide.c_2.s(selected.pages)) {
                val url = selected.pages.first().url
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    (collector as (MediaState) -> Unit).invoke(
                        (holder.state() as MediaState).copy(selected = MediaRemote(update.url, update.title)),
                    )
                }
            }
        }
        return Unit
    }

    // Keeps whichever of two load hints takes priority

    private fun loadStateUpdate(previous: GenerationalViewportHint, next: GenerationalViewportHint): GenerationalViewportHint {
        val loadType = param as LoadType
        // A newer generation always wins and an older one always loses. For example, previous
        // generation 2 against next generation 3 keeps next, and against next generation 1 keeps
        // previous. Equal generations defer to the hints' own priority for this load type.
        val takeNext = if (next.generationId > previous.generationId) {
            true
        } else if (next.generationId < previous.generationId) {
            false
        } else {
            next.hint.shouldPrioritizeOver(previous.hint, loadType)
        }
        return if (takeNext) next else previous
    }
}
