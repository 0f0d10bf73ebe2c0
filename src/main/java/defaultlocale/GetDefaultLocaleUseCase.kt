package defaultlocale

import app.model.Language
import java.util.Locale

/**
 * The language the school's content is written in, US English. A current locale with another code
 * means the content shown is translated.
 */
class GetDefaultLocaleUseCase {
    operator fun invoke(): Language = Language(Locale.US.displayName, Locale.US.toLanguageTag())
}
