package app.chat.sync

import app.chat.models.Translation
import app.state.UiResultOf as UiResult
import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.provider.repository.remote.models.TranslateMessageResponseDTO as TranslationSource
import java.util.Locale
import repository.ChatRepository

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
                language = Locale.getDefault().language
            )
        )
        repository.saveMessage(translated)
    }
}
