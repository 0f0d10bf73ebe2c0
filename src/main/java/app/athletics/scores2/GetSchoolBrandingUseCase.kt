package app.athletics.scores2

import android.graphics.Rect
import android.os.Handler
import android.os.SystemClock
import android.support.v4.media.session.b_2
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.collection.LongSparseArray
import androidx.collection.SimpleArrayMap
import androidx.viewbinding.ViewBinding
import app.result.ApiFailure
import app.result.ApiResult
import app.result.ApiSuccess
import app.result.ChatError as GeneralError
import athleticsapi.AthleticsScheduleApi
import athleticsmodel.AthleticsScore
import athleticsmodel.AthleticsScoreEntry
import athleticsmodel.AthleticsScoresResponse
import app.serialization.orFalse
import com.branelor.media.athletics.provider.repository.remote.api.models.AthleticsResponse
import com.google.common.collect.ImmutableList
import decoding.FilterSelectedCallback
import delivery.DeliverRunnable
import dispatch.PostRunnable
import errors.ErrorRunnable
import formremote.FormSectionDataSource
import formrepository.FormSectionRepository
import formsection.CurrentFormSectionUseCase
import holderinfo.HolderLayoutInfo
import androidx.recyclerview.widget.RecyclerView.ViewHolder as ViewHolderBase
import holders.ViewHolderInfo
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import mappers.AthleticsMapper
import notes.ClassNotesRepository
import notesmodel.ChatThreadRequest
import app.result.Outcome.Failure
import app.result.Outcome as Result
import app.result.Outcome.Success
import app.result.ResultUtils
import requestids.RequestIds
import requests.RequestSession
import requests.RequestTask
import results.ResultDispatcher
import results.ResultEvent
import retrofit2.Response
import schools.GetCurrentSchoolUseCase as CurrentSchoolUseCase
import schooltime.TimeRepository
import sorting.OrderingComparator
import user.UserIdProvider

/**
 * Holds two values whose types depend on the constructor used and on the
 * operations called on the instance.
 */
@Suppress("UNCHECKED_CAST")
class GetSchoolBrandingUseCase : ViewBinding {

    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        // kind 6 uses only first, leaving second null; kind 12 builds the layout maps; any other
        // kind gets two Rects.
        when (kind) {
            6 -> first = HashSet<RequestSession>()
            12 -> {
                first = SimpleArrayMap<ViewHolderBase, ViewHolderInfo>()
                second = LongSparseArray<ViewHolderBase>()
            }
            else -> {
                first = Rect()
                second = Rect()
            }
        }
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    fun addToPostLayout(holder: ViewHolderBase, info: HolderLayoutInfo) {
        val layoutHolderMap = first as SimpleArrayMap<ViewHolderBase, ViewHolderInfo>
        var record = layoutHolderMap.get(holder)
        if (record == null) {
            record = ViewHolderInfo.obtain()
            layoutHolderMap.put(holder, record)
        }
        record.postInfo = info
        // 8 marks the post-layout info as present
        record.flags = record.flags or 8
    }

    fun clear() {
        first = null
        second = null
    }

    fun dispatchToHandler(callback: FilterSelectedCallback) {
        synchronized(callback) {}
        // With no handler in first, the callback is never posted.
        val handler = first as Handler?
        if (handler != null) {
            handler.post(PostRunnable(this, callback, 1))
        }
    }

    suspend fun getAthleticsScores(
        id: Long,
        startDate: String,
        endDate: String,
        page: Int,
        perPage: Int
    ): ApiResult<AthleticsScoresResponse> {
        // A thrown exception, a non-2xx status and a null body all collapse into the same
        // GeneralError failure.
        val response: Response<AthleticsResponse> = try {
            (first as AthleticsScheduleApi).getScores(id, startDate, endDate, page, perPage)
        } catch (e: Exception) {
            return ApiFailure(GeneralError)
        }
        if (!response.isSuccessful) {
            return ApiFailure(GeneralError)
        }
        val body = response.body() ?: return ApiFailure(GeneralError)
        val mapper = second as AthleticsMapper
        val scores = body.scoresSchedules?.map { schedule ->
            val date = schedule.formattedDate?.let { formattedDate ->
                val parsed = try {
                    // An unparseable date yields a null date for that score instead of failing the
                    // whole response.
                    LocalDateTime.parse(formattedDate, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
                } catch (e: Exception) {
                    null
                }
                // The server time carries no zone, so it is read in the device's default zone.
                parsed?.atZone(ZoneId.systemDefault())
            }
            val scoreLines = schedule.scoreLines?.map { line ->
                AthleticsScoreEntry(line.id ?: "", line.text ?: "", line.isPrimary.orFalse())
            }
            AthleticsScore(
                com.bumptech.glide.c_2.A(schedule.id),
                schedule.awayScore ?: "",
                schedule.awayTeam ?: "",
                schedule.homeScore ?: "",
                schedule.homeTeam ?: "",
                schedule.title ?: "",
                schedule.address ?: "",
                date,
                schedule.latitude ?: "",
                schedule.longitude ?: "",
                schedule.isVersus.orFalse(),
                schedule.multiLine.orFalse(),
                scoreLines ?: emptyList()
            )
        } ?: emptyList()
        val total = mapper.metaMapper.map(body.meta)
        return ApiSuccess(AthleticsScoresResponse(total, scores))
    }

    suspend operator fun invoke(): Result<Any?> {
        val schoolId = (first as CurrentSchoolUseCase).invoke().id
        val result = (second as TimeRepository).remote.fetchTime(schoolId)
        if (!b_2.D(result)) {
            return Failure()
        }
        return Success((result as ApiSuccess<*>).data)
    }

    suspend operator fun invoke(page: Int?, perPage: Int?): Result<Any?> {
        val sectionId = (first as CurrentFormSectionUseCase).getSection().id
        val repository = second as FormSectionRepository
        val result = (repository.remote as FormSectionDataSource).getItems(sectionId, page, perPage)
        if (!b_2.D(result)) {
            return Failure()
        }
        return Success((result as ApiSuccess<*>).data)
    }

    suspend operator fun invoke(classId: String): Result<List<ChatThreadRequest>> {
        // Without a user id the repository is never called.
        val userId: String = ResultUtils.getOrNull((first as UserIdProvider).getUserId())
            ?: return Failure()
        val repository = second as ClassNotesRepository
        val result: ApiResult<List<ChatThreadRequest>> =
            (repository.source as ClassNotesRepository).getNotes(classId, userId)
        val mapped = when (result) {
            is ApiFailure -> result
            is ApiSuccess -> {
                val notes = result.data.map { note ->
                    // Show the translation only when it differs from the original and is not empty
                    val showTranslation = note.note != note.translatedNote && note.translatedNote.length > 0
                    val displayedNote = (if (showTranslation) note.translatedNote else null) ?: note.note
                    ChatThreadRequest(
                        note.id,
                        note.classId,
                        displayedNote,
                        note.author,
                        note.createdAt,
                        note.translatedNote,
                        showTranslation
                    )
                }
                ApiSuccess(notes.sortedWith(OrderingComparator(24)))
            }
        }
        return b_2.I(mapped)
    }

    override fun getRoot(): View {
        return first as AppCompatTextView
    }

    fun onRequestError(error: Exception, thrownByDrm: Boolean) {
        // Resetting second first lets the next requestRequired start a new request.
        second = null
        val sessions = first as HashSet<RequestSession>
        // The set is snapshotted and cleared before any callback runs, so a session that calls
        // requestRequired from onError lands in the fresh set.
        val sessionsToNotify = ImmutableList.copyOf(sessions)
        sessions.clear()
        val iterator = sessionsToNotify.listIterator(0)
        while (iterator.hasNext()) {
            val session = iterator.next()
            // Error code 1 when thrown by the DRM, 3 otherwise.
            session.onError(error, if (thrownByDrm) 1 else 3)
        }
    }

    fun onResult(result: ResultEvent) {
        val resultCode = result.resultCode
        val handler = second as Handler
        val dispatcher = first as ResultDispatcher
        // Result code 0 delivers the value; any other code is posted as an error with that code.
        if (resultCode == 0) {
            handler.post(DeliverRunnable(15, dispatcher, result.value, false))
        } else {
            handler.post(ErrorRunnable(resultCode, 6, dispatcher))
        }
    }

    /**
     * Clears one step bit, then returns that step's info. Only 4 (pre) and 8 (post) are accepted;
     * another flag throws only if its bit is set on the record, and yields null otherwise. An
     * unknown holder or an unset bit also returns null and changes nothing.
     */
    fun popFromLayoutStep(holder: ViewHolderBase, flag: Int): HolderLayoutInfo? {
        val layoutHolderMap = first as SimpleArrayMap<ViewHolderBase, ViewHolderInfo>
        val index = layoutHolderMap.indexOfKey(holder)
        if (index < 0) {
            return null
        }
        val record = layoutHolderMap.valueAt(index)
        if (record != null) {
            val flags = record.flags
            if ((flags and flag) != 0) {
                // The bit is cleared before the info is read, so a second pop of the same step
                // returns null.
                val remaining = flags and flag.inv()
                record.flags = remaining
                // 4 selects the pre-layout info, 8 the post-layout info
                val info: HolderLayoutInfo? = if (flag == 4) {
                    record.preInfo
                } else {
                    if (flag != 8) {
                        throw IllegalArgumentException("Must provide flag PRE or POST")
                    }
                    record.postInfo
                }
                // 0xc is 4 | 8. Once neither info remains, the record leaves the map and goes back
                // to the pool, even if bit 1 is still set. Example: flags 12, pop 4 leaves 8 and
                // keeps the record; pop 8 then leaves 0 and releases it.
                if ((remaining and 0xc) == 0) {
                    layoutHolderMap.removeAt(index)
                    record.flags = 0
                    record.preInfo = null
                    record.postInfo = null
                    ViewHolderInfo.pool.release(record)
                }
                return info
            }
        }
        return null
    }

    fun requestRequired(session: RequestSession) {
        (first as HashSet<RequestSession>).add(session)
        // Only one session is requested at a time; the others wait in the set
        if (second as RequestSession? != null) {
            return
        }
        second = session
        val request = session.drm.createRequest()
        session.pendingRequest = request
        val handler = session.handler
        handler.obtainMessage(
            1,
            RequestTask(RequestIds.counter.getAndIncrement(), true, SystemClock.elapsedRealtime(), request)
        ).sendToTarget()
    }

    fun removeFromDisappearedInLayout(holder: ViewHolderBase) {
        val record = (first as SimpleArrayMap<ViewHolderBase, ViewHolderInfo>).get(holder) ?: return
        // Clears only bit 1; the pre and post bits stay, so the record is not released here.
        record.flags = record.flags and 1.inv()
    }

    fun removeViewHolder(holder: ViewHolderBase) {
        val oldChangedHolders = second as LongSparseArray<ViewHolderBase>
        // Scans from the end, compares by identity, and removes at most one entry.
        var i = oldChangedHolders.size() - 1
        while (i >= 0) {
            if (holder !== oldChangedHolders.valueAt(i)) {
                i--
                continue
            }
            oldChangedHolders.removeAt(i)
            break
        }
        // A removed record is wiped before release so the pool never hands back stale info.
        val record = (first as SimpleArrayMap<ViewHolderBase, ViewHolderInfo>).remove(holder)
        if (record != null) {
            record.flags = 0
            record.preInfo = null
            record.postInfo = null
            ViewHolderInfo.pool.release(record)
        }
    }

    constructor()
}
