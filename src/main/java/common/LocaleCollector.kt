package common

import android.text.TextUtils
import app.model.Language
import app.ui.binding.DetailScreenBinding
import java.util.Locale
import kotlinx.coroutines.flow.FlowCollector

/** Lays the screen out in the direction of the language its content is shown in. */
class LocaleCollector(private val binding: DetailScreenBinding) : FlowCollector<Language> {
    override suspend fun emit(value: Language) {
        binding.root.layoutDirection = TextUtils.getLayoutDirectionFromLocale(Locale.forLanguageTag(value.code))
    }
}
