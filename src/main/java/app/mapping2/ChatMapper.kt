package app.mapping2

import com.amplitude.core.Amplitude as AnalyticsClient
import com.amplitude.android.Configuration as AnalyticsConfiguration
import android.content.Context
import android.media.MediaDrmException
import android.os.Bundle
import chat.Chat
import chat.ChatList
import chat.ListItem
import com.branelor.chat.provider.repository.remote.models.ChatListDTO
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.B3_2
import com.google.android.gms.internal.measurement.F3_2
import com.google.android.gms.internal.measurement.H3_2
import com.google.android.gms.internal.measurement.K3_2
import com.google.android.gms.internal.measurement.M3
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.z3_2
import androidx.media3.decoder.CryptoConfig
import androidx.media3.exoplayer.drm.ExoMediaDrm.OnEventListener as DrmEventListener
import androidx.media3.exoplayer.drm.ExoMediaDrm.KeyRequest
import androidx.media3.exoplayer.drm.ExoMediaDrm as MediaDrmBridge
import androidx.media3.exoplayer.drm.ExoMediaDrm.ProvisionRequest
import app.serialization.isTrue as asBoolean
import app.serialization.orFalse as toBooleanOrFalse
import factory.InstanceFactory
import androidx.lifecycle.Lifecycle.State as StoreKey
import logging.Logger as AppLog
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination
import androidx.navigation.internal.NavContext
import androidx.navigation.NavViewModelStoreProvider as ViewModelOwner
import pools.PoolFactory
import com.amplitude.android.utilities.AndroidStorage as AnalyticsStorage
import java.util.UUID

/**
 * One instance stands in for several single-method roles; which value get() yields depends on
 * variant, while the DRM members act as an inert placeholder.
 */
class ChatMapper(@JvmField val variant: Int) : ValueSupplier, PoolFactory, MediaDrmBridge, InstanceFactory {

    // Reads the measurement flag selected by variant
    override fun get(): Any {
        // The measurement holder is fetched before each static flag read, and the cast fails fast
        // if the holder has another type; only the flag's value is returned.
        return when (variant) {
            0 -> {
                a3_2.H.get() as c3_2
                (c3_2.s.a() as Long).toInt()
            }
            1 -> {
                a3_2.H.get() as c3_2
                c3_2.I.a() as String
            }
            2 -> {
                a3_2.H.get() as c3_2
                c3_2.H.a() as String
            }
            3 -> {
                F3_2.H.get() as H3_2
                H3_2.a.a() as Boolean
            }
            4 -> {
                z3_2.H.get() as B3_2
                B3_2.b.a() as Boolean
            }
            5 -> {
                K3_2.H.get() as M3
                M3.a.a() as Boolean
            }
            else -> {
                p4_2.H.get() as r4_2
                r4_2.d.a() as Boolean
            }
        }
    }

    override fun release() {}

    override fun queryKeyStatus(sessionId: ByteArray): Map<String, String> {
        // Every key or session operation except open, close, release, listener and crypto type
        // throws, so callers must not reach them on this object.
        throw IllegalStateException()
    }

    override fun create(): Any {
        return ArrayList<Any?>()
    }

    override fun getProvisionRequest(): ProvisionRequest {
        throw IllegalStateException()
    }

    override fun createCryptoConfig(sessionId: ByteArray): CryptoConfig {
        throw IllegalStateException()
    }

    @Throws(MediaDrmException::class)
    override fun openSession(): ByteArray {
        // Session opening reports a MediaDrmException rather than IllegalStateException, so
        // callers expecting the checked DRM failure can handle it.
        throw MediaDrmException("Attempting to open a session using a dummy ExoMediaDrm.")
    }

    override fun restoreKeys(sessionId: ByteArray, keySetId: ByteArray) {
        throw IllegalStateException()
    }

    /**
     * Closing, releasing and setting a listener are no-ops, so teardown paths stay harmless even
     * though no session can exist.
     */
    override fun closeSession(sessionId: ByteArray) {}

    override fun provideKeyResponse(scope: ByteArray, response: ByteArray): ByteArray {
        throw IllegalStateException()
    }

    override fun provideProvisionResponse(response: ByteArray) {
        throw IllegalStateException()
    }

    override fun getKeyRequest(
        scope: ByteArray,
        schemeData: List<androidx.media3.common.DrmInitData.SchemeData>?,
        keyType: Int,
        optionalParameters: HashMap<String, String>?
    ): KeyRequest {
        throw IllegalStateException()
    }

    override fun getCryptoType(): Int {
        // Always reports crypto type 1, whatever was requested.
        return 1
    }

    override fun setOnEventListener(listener: DrmEventListener?) {}

    override fun setOnKeyStatusChangeListener(listener: MediaDrmBridge.OnKeyStatusChangeListener?) {}

    override fun setOnExpirationUpdateListener(listener: MediaDrmBridge.OnExpirationUpdateListener?) {}

    override fun acquire() {}

    override fun getMetrics(): android.os.PersistableBundle? = null

    override fun getPropertyString(propertyName: String): String = ""

    override fun getPropertyByteArray(propertyName: String): ByteArray = ByteArray(0)

    override fun setPropertyString(propertyName: String, value: String) {}

    override fun setPropertyByteArray(propertyName: String, value: ByteArray) {}

    override fun requiresSecureDecoder(sessionId: ByteArray, mimeType: String): Boolean {
        throw IllegalStateException()
    }

    companion object {

        @JvmStatic
        fun toChatThreadModel(
            model: ChatThreadDTO?,
            userId: String
        ): Chat {
            val id = model?.id ?: ""
            val termId = model?.termId ?: ""
            val classId = model?.classId ?: ""
            val channel = model?.channel ?: ""
            val title = model?.title ?: ""

            // participants
            val participants = model?.participants ?: listOf()
            // Only other participants feed the fallback title; the signed-in user is left out of
            // their own chat name.
            val nonLoggedInParticipants = participants.filter { it.userId != userId }

            // Title by participants, if necessary
            val participantsTitle =
                chooseChatTitle(title, nonLoggedInParticipants
                    .joinToString(separator = ", ") {
                        "${it.firstName} ${it.lastName}"
                    })

            val attachmentCount =
                model?.attachmentCount ?: ""
            val chatText =
                model?.lastMessageSent?.content ?: ""

            // Map all participants to presentation layer models
            val mappedParticipants = participants.map {
                ListItem(
                    id = it.id ?: "",
                    userId = it.userId ?: "",
                    firstName = it.firstName ?: "",
                    lastName = it.lastName ?: "",
                    avatarUrl = it.avatarUrl ?: "",
                    email = it.email ?: "",
                    type = it.participantType ?: "",
                    translateMessages = it.translateMessages.toBooleanOrFalse()
                )
            }

            val timeSent =
                model?.lastMessageSent?.createdAt ?: ""
            val participantCount = c_2.z(model?.totalParticipantsCount)
            // Unread messages are reduced to a flag here, so the Chat receives whether any exist,
            // not how many.
            val unreadCount = model?.unreadMessages.asBoolean()
            val flaggedCount = c_2.z(model?.flaggedMessageCount)
            val isMessageFlagged = model?.lastMessageSent?.isFlagged.toBooleanOrFalse()

            val chatWards = arrayListOf<String>()
            // Wards of every participant, including the signed-in user, are collected in
            // participant order; duplicates are kept.
            model?.participants?.forEach { participant ->
                participant.wards?.forEach { ward ->
                    chatWards.add("${ward.firstName} ${ward.lastName}")
                }
            }

            val messageSentBy =
                model?.lastMessageSent?.createdBy
            val sentByFirstName = messageSentBy?.firstName ?: ""
            val sentByLastName = messageSentBy?.lastName ?: ""

            // With no sender both parts are empty and the result is a single space, not an empty
            // string.
            val sentByFullName = "$sentByFirstName $sentByLastName"
            val lastMessageReadAt =
                model?.participants?.firstOrNull { it.userId == userId }?.lastMessageReadAt
            val chatLastReadAt = c_2.A(lastMessageReadAt)

            val threadType = model?.threadType ?: ""

            val translateMessages = model?.participants
                ?.firstOrNull { it.userId == userId }?.translateMessages

            val translationBannerAvailable = model?.showTranslateBanner.toBooleanOrFalse()
            val flagDetailResolutionType = model?.lastMessageSent?.flagDetails?.resolutionType ?: ""
            val flagDetailStatus = model?.lastMessageSent?.flagDetails?.status ?: ""
            val visibility = model?.lastMessageSent?.visibility ?: ""

            return Chat(
                id,
                termId,
                classId,
                channel,
                participantsTitle,
                attachmentCount,
                chatText,
                mappedParticipants,
                timeSent,
                unreadCount,
                0,
                participantCount,
                flaggedCount,
                isMessageFlagged,
                chatWards,
                sentByFullName,
                threadType,
                chatLastReadAt,
                translateMessages.toBooleanOrFalse(),
                translationBannerAvailable,
                flagDetailResolutionType,
                flagDetailStatus,
                visibility
            )
        }

        @JvmStatic
        fun toChatListModel(
            model: ChatListDTO?,
            userId: String
        ): ChatList {
            // A missing thread list yields an empty list, and every thread is mapped with the same
            // userId.
            val chatList = model?.chatThreads?.map {
                toChatThreadModel(it, userId)
            } ?: listOf()

            val nextPageToken = model?.nextPageToken ?: ""
            val previousPageToken = model?.previousPageToken ?: ""
            val totalItems = c_2.z(model?.pageInfo?.totalItems?.toInt())
            // With no page info a single page is assumed, while the total item count goes through
            // c_2.z.
            val totalPages = model?.pageInfo?.totalPages?.toInt() ?: 1

            return ChatList(
                chatList,
                nextPageToken,
                previousPageToken,
                totalItems,
                totalPages
            )
        }

        @JvmStatic
        fun chooseChatTitle(
            chatTitle: String,
            participantsTitle: String
        ): String {
            // Ensure the title returned is viable and not empty
            AppLog.e("Chat title = Title: $chatTitle, participantsTitle = $participantsTitle")

            // Only an exactly empty title falls back; a title of spaces is kept as it is.
            return when (chatTitle.isEmpty()) {
                true -> participantsTitle
                else -> chatTitle
            }
        }

        @JvmStatic
        fun createNavBackStackEntry(
            context: Context?,
            destination: NavDestination,
            arguments: Bundle?,
            hostLifecycleState: StoreKey,
            viewModelStoreOwner: ViewModelOwner?
        ): NavBackStackEntry {
            // Each entry gets a fresh random id, so two entries for the same destination never
            // share one.
            val id = UUID.randomUUID().toString()
            return NavBackStackEntry.create(
                NavContext(context), destination, arguments, hostLifecycleState, viewModelStoreOwner, id, null
            )
        }

        @JvmStatic
        fun createStorage(amplitude: AnalyticsClient, prefix: String?): AnalyticsStorage {
            // The cast throws if the client carries a different configuration type.
            val configuration = amplitude.configuration as AnalyticsConfiguration
            val context = configuration.context
            val logger = configuration.loggerProvider.getLogger(amplitude)
            val apiKey = configuration.apiKey
            val diagnostics = amplitude.diagnostics
            return AnalyticsStorage(context, apiKey, logger, prefix, diagnostics)
        }
    }
}
