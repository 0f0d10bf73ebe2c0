package app.contentrepo

import app.school.SchoolListSource
import support.ApiService

/** The school content: its remote side in [remote], for the school [schoolListSource] selects. */
class ContentRepository(val apiService: ApiService, val schoolListSource: SchoolListSource, val remote: Any?)
