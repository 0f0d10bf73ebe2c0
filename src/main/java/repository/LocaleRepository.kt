package repository

import defaultlocale.GetDefaultLocaleUseCase

/** The locale the school's content is written in; another current locale means translated content. */
class LocaleRepository(private val getDefaultLocale: GetDefaultLocaleUseCase = GetDefaultLocaleUseCase()) {
    data class DefaultLocale(val locale: String)

    fun defaultLocale(): DefaultLocale = DefaultLocale(getDefaultLocale().code)
}
