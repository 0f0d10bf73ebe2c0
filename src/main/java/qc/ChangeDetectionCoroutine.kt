package qc

import kotlinx.coroutines.flow.FlowCollector
import repository.LocaleRepository
import app.locale.GetCurrentLocaleUseCase

object ChangeDetectionCoroutine {
    // Emits whether the current locale differs from the repository's one.
    suspend operator fun invoke(
        getCurrentLocale: GetCurrentLocaleUseCase,
        localeRepository: LocaleRepository,
        fc: FlowCollector<Boolean>
    ) {
        val currentLocale = getCurrentLocale.execute().code
        // Emits true when the locales differ, for example when the current locale is "fr" and the
        // default is "en".
        fc.emit(currentLocale != localeRepository.defaultLocale().locale)
    }
}
