package app.streams

import app.notification.model.Notification
import app.flow.AppDatabase
import app.chat.ChatRepository
import app.school.DefaultSchoolSaver
import schooldata.SchoolRepository
import app.stream.StreamPost
import app.locale.GetCurrentLocaleUseCase
import app.language.StoreAdapter
import app.notifications.GetSchoolBrandingUseCase
import androidx.room.RoomDatabase as ChatDatabase
import app.chat.mapper.AttachmentMapper
import app.chat.api.ApiService
import app.branelor.handlers.NewsState
import app.news.NewsCache
import app.news.NewsStateSource
import app.news.sink.NewsSink
import app.news.source.NewsSource
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.ChatError
import app.result.AnyApiResult as Result
import app.streams.repository.StreamsRepository
import android.media.MediaCodec
import android.support.v4.media.session.b_2
import java.util.Collections
import java.util.IdentityHashMap
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first

// Holds two collaborators whose types depend on the constructor used.
class NotificationsDelegate(val dependency: Any?, val collaborator: Any?) {
    /**
     * Every public constructor funnels through this Pair, so which methods work depends on the
     * constructor used; a mismatch fails with ClassCastException.
     */
    private constructor(pair: Pair<Any?, Any?>) : this(pair.first, pair.second)

    constructor(i: Int) : this(
        when (i) {
            // Eight yields two empty lists; every other value yields a state flow and its
            // StoreAdapter.
            8 -> Pair(ArrayList<Any?>(), ArrayList<Any?>())
            else -> {
                // The counter starts at Int.MIN_VALUE with no value, so the first pushValue moves
                // it to Int.MIN_VALUE + 1.
                val mState = MutableStateFlow<Pair<Int, Boolean?>>(Pair(Int.MIN_VALUE, null))
                Pair(mState, StoreAdapter(mState, 11))
            }
        }
    )

    constructor(database: ChatDatabase) : this(
        Pair(
            database,
            Collections.newSetFromMap(IdentityHashMap<Any?, Boolean>()),
        ),
    )

    constructor(api: ApiService, mapper: AttachmentMapper) : this(
        Pair(
            api,
            mapper,
        ),
    )

    constructor(
        streamsRepository: StreamsRepository,
        getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
    ) : this(Pair(streamsRepository, getCurrentLocaleUseCase))

    constructor(streamSource: NewsStateSource, source: NewsSource, sink: NewsSink) : this(
        Pair(
            streamSource,
            NewsState(
                source,
                sink,
                NewsCache(),
            ),
        ),
    )

    constructor(repository: ChatRepository, dispatchersProvider: AppDatabase) : this(
        Pair(
            repository,
            dispatchersProvider,
        ),
    )

    constructor(
        getNotificationsUseCase: GetSchoolBrandingUseCase,
        currentLocaleUseCase: GetCurrentLocaleUseCase,
    ) : this(Pair(getNotificationsUseCase, currentLocaleUseCase))

    constructor(androidxMediaCryptoInfo: MediaCodec.CryptoInfo) : this(
        Pair(
            androidxMediaCryptoInfo,
            MediaCodec.CryptoInfo.Pattern(0, 0),
        ),
    )

    constructor(getDefaultSchoolId: DefaultSchoolSaver, repository: SchoolRepository) : this(
        Pair(
            getDefaultSchoolId,
            repository,
        ),
    )

    /**
     * Needs the ApiService and AttachmentMapper constructor; every failure maps to the same
     * ChatError.
     */
    suspend fun fetchNotifications(i: Long, i2: Int?, i3: Int?): Result {
        val ERR = ChatError
        val response = try {
            (dependency as ApiService).fetchNotificationList(i, i2, i3)
        } catch (e: Exception) {
            // A thrown exception becomes a failure result instead of reaching the caller.
            return ApiFailure(ERR)
        }
        if (!response.isSuccessful) {
            return ApiFailure(ERR)
        }
        val body = response.body() ?: return ApiFailure(ERR)
        return ApiSuccess(
            (collaborator as AttachmentMapper).toPageDomain(
                body.notifications?.map {
                    // Missing fields become empty strings, and a missing list becomes an empty
                    // page.
                    Notification(it.message ?: "", it.month ?: "", it.day ?: "")
                } ?: emptyList(),
                body.meta
            )
        )
    }

    suspend fun saveDefaultSchoolId(j: Long) {
        val flowResult =
            (dependency as DefaultSchoolSaver).defaultSchoolIdFlow().first()
        // Saving is skipped when the id already matches the stored default.
        if (j == flowResult) {
            return
        }
        (collaborator as SchoolRepository).saveSchoolId(j)
    }

    suspend fun resolveStreamPost(str: String, str2: String, str3: String): NotificationResult {
        val streamsRepository = dependency as StreamsRepository
        val currentLocale = (collaborator as GetCurrentLocaleUseCase).getCurrentLocale().code
        val postResult =
            streamsRepository.findChatThreadUseCase.findStreamPost(
                str,
                str2,
                currentLocale,
                str3,
            )
        return when {
            // A failure is reported as the error's text; a success must carry a StreamPost or the
            // cast throws.
            !b_2.D(postResult) -> MessageError((postResult as ApiFailure).error.toString())
            else -> PostSuccess(
                (postResult as ApiSuccess).data as StreamPost,
            )
        }
    }

    /**
     * Runs the chat thread fetch on the io dispatcher of the AppDatabase collaborator.
     */
    suspend fun runOnDispatcher(str: String, list: List<Any?>): Any? {
        return withContext(
            (collaborator as AppDatabase).io,
        ) {
            (dependency as ChatRepository).fetchChatThread(
                str,
                list,
            )
        }
    }

    fun pushValue(data: Boolean) {
        val stateFlow = dependency as MutableStateFlow<Pair<Int, Boolean?>>
        // Bumping the counter makes the pair differ even when data repeats, so StateFlow still
        // emits repeated values.
        stateFlow.value = Pair(stateFlow.value.first + 1, data)
    }
}
