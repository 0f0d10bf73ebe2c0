package app.chat.sync

import app.chat.translation.Translation
import app.state.UiResult
import com.branelor.chat.provider.domain.models.Message
import java.util.Locale

class LocalizedMessageUpdater(
    private val repository: ChatRepository,
    private val message: Message
) {
    suspend fun emit(uiResult: UiResult<*>) {
        // A null or non-matching result gives an empty translation text, but the message is still
        // saved.
        val source = uiResult.getOrNull() as TranslationSource?
        val textFromTranslate = source?.text ?: ""
        // fromLang records the device locale language at save time.
        val translated = message.copy(
            translation = Translation(
                text = textFromTranslate,
                fromLang = Locale.getDefault().language
            )
        )
        repository.saveMessage(translated)
    }
}
