package app.pages

import editor.ImageEditorHost
import app.school.SchoolListSource
import support.ApiService

/** The info pages: read through [remote], for the school [schoolListSource] selects. */
class PagesRepository(val apiService: ApiService, val schoolListSource: SchoolListSource, val remote: ImageEditorHost) {
    /** The remote data source [remote] reads through. */
    val source: Any?
        get() = remote.delegate
}
