package app.chat.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import entity.AttachmentEntity

/**
 * The chat database's converter for list columns, which are stored as JSON text: the wards of a
 * chat and the attachments of a message. kind tells which DAO field an instance backs.
 */
class Latch(val kind: Int) {
    val gson = Gson()

    fun toWardList(json: String?): List<String> =
        gson.fromJson<List<String>>(json, object : TypeToken<List<String>>() {}.type) ?: emptyList()

    fun toAttachmentList(json: String?): List<AttachmentEntity> =
        gson.fromJson<List<AttachmentEntity>>(json, object : TypeToken<List<AttachmentEntity>>() {}.type) ?: emptyList()
}
