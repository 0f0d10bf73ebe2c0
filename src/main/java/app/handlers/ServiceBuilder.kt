package app.handlers

import app.locale.GetCurrentLocaleUseCase

/** The forms client: the entries source it reads through and the current-locale use case. */
class ServiceBuilder(val source: Any?, val getCurrentLocaleUseCase: GetCurrentLocaleUseCase)
