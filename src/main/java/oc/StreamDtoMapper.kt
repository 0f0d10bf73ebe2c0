package oc

import com.branelor.attachments.provider.domain.models.Attachment
import com.branelor.rooms.streams.provider.repository.remote.api.models.AttachmentDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.PostedByDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.StreamDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.StreamListDTO
import com.branelor.rooms.streams.provider.repository.remote.api.models.StreamMessageDTO
import com.google.gson.Gson
import com.google.gson.JsonObject
import app.stream.FileUploadQuestion
import app.stream.MultipleOptionQuestion
import app.stream.PostedBy
import app.stream.StreamAnnouncement
import app.stream.StreamDomain
import app.stream.StreamList
import app.stream.StreamType
import app.stream.SubmissionStatus
import app.flow.AppDatabase

class StreamDtoMapper(version: Int) : AppDatabase(version) {
    companion object {
        @JvmStatic
        fun toStreamItem(stream: StreamDTO?, isTranslatedEnabled: Boolean): StreamDomain {
            // enumValueOf throws when streamType is null, empty or not a StreamType name, so the
            // caller must pass a known type.
            val streamType = enumValueOf<StreamType>(stream?.streamType.orEmpty())
            val streamId = stream?.id.orEmpty()
            val gson = Gson()
            // Used when the message is null, so the later fromJson calls still get a JSON element
            // to parse.
            val emptyJson = JsonObject()
            val messageJson = stream?.message ?: emptyJson
            val message = when (streamType) {
                // Translated instructions replace the body only when translation is enabled and
                // the translated text is non-empty.
                StreamType.ANNOUNCEMENT -> gson.fromJson(messageJson, StreamMessageDTO.StreamAnnouncementDTO::class.java).run {
                    StreamAnnouncement(
                        this.id.orEmpty(),
                        this.termId.orEmpty(),
                        this.classId.orEmpty(),
                        this.state.orEmpty(),
                        this.links.orEmpty(),
                        this.districtId.orEmpty(),
                        this.createdAt.orEmpty(),
                        this.scheduledAt.orEmpty(),
                        this.updatedAt.orEmpty(),
                        this.deletedAt.orEmpty(),
                        this.attachments?.map { toAttachment(it) }.orEmpty(),
                        stream?.translatedContentDTO?.instructions?.takeIf { it.isNotEmpty() && isTranslatedEnabled }
                            ?: this.body.orEmpty(),
                        this.googleClassroomId.orEmpty()
                    )
                }

                StreamType.ASSIGNMENT -> gson.fromJson(messageJson, StreamMessageDTO.StreamAssignmentDTO::class.java).run {
                    // With no translated name this is false; otherwise it is true whenever the
                    // title and the translated name differ.
                    val isTitleDifferentFromName = stream?.translatedContentDTO?.name?.let { this.title != it } ?: false
                    FileUploadQuestion(
                        this.id.orEmpty(),
                        this.termId.orEmpty(),
                        this.classId.orEmpty(),
                        this.state.orEmpty(),
                        this.links.orEmpty(),
                        this.districtId.orEmpty(),
                        this.createdAt.orEmpty(),
                        this.scheduledAt.orEmpty(),
                        this.updatedAt.orEmpty(),
                        this.deletedAt.orEmpty(),
                        this.attachments?.map { toAttachment(it) }.orEmpty(),
                        this.dueDate.orEmpty(),
                        this.fileRequired ?: false,
                        stream?.translatedContentDTO?.instructions?.takeIf { it.isNotEmpty() }
                            ?: this.instructions.orEmpty(),
                        this.maxPoints.orEmpty(),
                        stream?.translatedContentDTO?.name?.takeIf { it.isNotEmpty() }
                            ?: this.title.orEmpty(),
                        submission = (this.submissions?.firstOrNull() ?: this.submission).let {
                            // The first entry of submissions wins over the single submission
                            // field; with neither present, every field falls back to empty or
                            // false.
                            MultipleOptionQuestion(
                                it?.arn.orEmpty(),
                                it?.reviewed ?: false,
                                it?.turnedIn ?: false,
                                it?.grade.orEmpty(),
                                it?.status?.let { status ->
                                    kotlin.runCatching { enumValueOf<SubmissionStatus>(status) }
                                        .getOrNull()
                                } ?: SubmissionStatus.SUBMISSION_STATUS_UNSPECIFIED,
                                it?.turnedInAt.orEmpty()
                            )
                        },
                        submissionsCount = this.submissions?.size?.takeIf { com.bumptech.glide.c_2.q(it) }
                            ?: if (this.submission != null) 1 else 0,
                        isTranslated = isTitleDifferentFromName,
                        this.googleClassroomId.orEmpty(),
                        this.alternateLink.orEmpty()
                    )
                }

                // Text posts and photo albums carry no parsed message, only an all-empty
                // announcement.
                StreamType.TEXT_POST -> StreamAnnouncement("", "", "", "", emptyList(), "", "", "", "", "", emptyList(), "", "")
                StreamType.PHOTO_ALBUM -> StreamAnnouncement("", "", "", "", emptyList(), "", "", "", "", "", emptyList(), "", "")
            }
            // The raw translated fields are passed on unconditionally, apart from the choices made
            // inside the message.
            return StreamDomain(
                streamId,
                streamType,
                message,
                stream?.streamObjectId.orEmpty(),
                stream?.classId.orEmpty(),
                stream?.districtId.orEmpty(),
                (stream?.postedBy ?: PostedByDTO()).let {
                    PostedBy(
                        it.firstName.orEmpty(),
                        it.lastName.orEmpty(),
                        it.staffId.orEmpty(),
                        it.avatarUrl.orEmpty()
                    )
                },
                stream?.termId.orEmpty(),
                stream?.translatedContentDTO?.instructions.orEmpty(),
                stream?.translatedContentDTO?.name.orEmpty(),
                stream?.seenByCurrentUser ?: false
            )
        }

        @JvmStatic
        fun toStreamPage(streamResponse: StreamListDTO?): StreamList {
            // A missing page count defaults to 1 so a response without meta still reads as one
            // page.
            val totalPages = streamResponse?.meta?.totalPages?.toInt() ?: 1
            val totalItems = com.bumptech.glide.c_2.z(streamResponse?.meta?.totalItems?.toInt())
            val supportedStreamTypes =
                enumValues<StreamType>().toList().map { it.name }
            return StreamList(
                streamResponse?.streamList?.filter {
                    supportedStreamTypes.contains(
                        it.streamType
                    )
                }?.map { toStreamItem(it, true) }.orEmpty(),
                streamResponse?.nextPageToken.orEmpty(),
                streamResponse?.previousPageToken.orEmpty(),
                totalPages,
                totalItems
            )
        }

        @JvmStatic
        fun toAttachment(attachment: AttachmentDTO?): Attachment {
            // A null attachment maps to an attachment with empty strings and isFlagged false.
            return Attachment(
                attachment?.id.orEmpty(),
                url = attachment?.url.orEmpty(),
                fileName = attachment?.fileName.orEmpty(),
                mimeType = attachment?.mimeType.orEmpty(),
                altText = attachment?.altText.orEmpty(),
                isFlagged = attachment?.isFlagged ?: false,
                thumbnail = attachment?.thumbnails?.firstOrNull { it.name == "medium" }?.url.orEmpty()
            )
        }
    }
}
