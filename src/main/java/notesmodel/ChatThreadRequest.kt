package notesmodel

import app.messages.model.Author

/**
 * A note a teacher wrote about a student in a class. [note] is the text shown: the translation
 * when [isTranslated], else the original; [translatedNote] is empty when there is none.
 */
data class ChatThreadRequest(
    val id: String,
    val classId: String,
    val note: String,
    val author: Author,
    val createdAt: String,
    val translatedNote: String,
    val isTranslated: Boolean
)
