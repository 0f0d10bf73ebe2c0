package app.editorapi

import com.branelor.media.events.provider.repository.remote.api.EventsApi

/**
 * The Retrofit service ServiceProvider.createImageEditorHost builds the events repository over (a
 * LocalRepository with the events mapper, RemoteMapper kind 4, which GetSchoolEventsUseCase reads):
 * the events API.
 */
typealias ImageEditorApi = EventsApi
