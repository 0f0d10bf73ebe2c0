package message

import com.branelor.api.provider.socket.models.Message
import com.google.gson.Gson
import com.google.gson.JsonParseException

/**
 * Reads one socket frame into a Message; a frame that is not valid JSON gives null.
 */
object MessageParser {
    fun parse(text: String): Message? =
        try {
            Gson().fromJson(text, Message::class.java)
        } catch (e: JsonParseException) {
            null
        }
}
