package app.forms

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import app.classes.selection.ClassSelectionViewModel
import app.classwork.ClassworkItem
import app.classwork.StatusInfo
import app.classwork.SubmitState
import app.files.AttachmentType
import app.formsdomain.FormUseCase
import app.formsmapping.FormMapper
import app.result.ResultUtils
import app.result.Outcome.Success
import models.ClassModel as Event
import app.streams.StreamsRemoteSource
import submit.assignment.nav.StreamMapper
import app.login.dialogs.AppUtils
import com.branelor.forms.ui.models.AttributesUI
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.forms.ui.models.OwnerUI
import com.branelor.rooms.streams.provider.domain.models.StreamMessage
import java.util.Calendar
import java.util.Date

/**
 * Paging source with two modes chosen by constructor; the untyped fields are cast back in load
 * according to mode, so each field's meaning depends on which constructor ran.
 */
class FormsClassworkSource: PagingSource<String, Any> {

    // 0 loads forms, 1 loads classwork
    val mode: Int
    /**
     * Holds the FormUseCase in mode 0 and the StreamMapper in mode 1.
     */
    val useCaseOrMapper: Any
    /**
     * Holds the FormMapper in mode 0 and the StreamsRemoteSource in mode 1.
     */
    val mapperOrUseCase: Any
    val id: String?
    val filterOrRepository: Any?

    constructor(getFormsUseCase: FormUseCase, mapper: FormMapper, id: String?, filter: String?) { mode = 0; useCaseOrMapper = getFormsUseCase; mapperOrUseCase = mapper; this.id = id; filterOrRepository = filter }
    /**
     * Classwork mode; the view model supplies the selected class id at load time, not at
     * construction.
     */
    constructor(mapper: StreamMapper, getClassworkUseCase: StreamsRemoteSource, id: String?, classesRepository: ClassSelectionViewModel) { mode = 1; useCaseOrMapper = mapper; mapperOrUseCase = getClassworkUseCase; this.id = id; filterOrRepository = classesRepository }

    /**
     * Both modes return null, so a refresh always restarts from the first page.
     */
    override fun getRefreshKey(state: PagingState<String, Any>): String? {
        when (mode) { 0 -> { return null } }
        return null
    }

    /** One page, as load gives it; DelegateContinuation resumes this call. */
    suspend fun fetch(params: LoadParams<String>): LoadResult<String, Any> = load(params)

    override suspend fun load(params: LoadParams<String>): LoadResult<String, Any> {

        when (mode) {

            0 -> {

                // A null key means the first page, sent to the use case as an empty token.
                val nextPageToken = params.key ?: ""
                val result = (useCaseOrMapper as FormUseCase).invoke(id, nextPageToken, filterOrRepository as String?)
                // Any non-success result becomes an Error with a bare Exception, dropping the
                // original cause.
                if (!ResultUtils.isSuccess(result)) return LoadResult.Error(Exception())
                val data = (result as Success).data
                // Null forms yield an empty page rather than an error.
                val uiForms = data.forms?.map { form ->
                    FormItemUI(
                        form.id,
                        form.name,
                        AttributesUI(
                            form.attributes.id,
                            form.attributes.title,
                            form.attributes.description,
                            form.attributes.instructions,
                            form.attributes.status,
                            form.attributes.date,
                            OwnerUI(
                                form.attributes.owner.name,
                                form.attributes.owner.email,
                                form.attributes.owner.phone,
                                form.attributes.owner.role
                            ),
                            form.attributes.url,
                            form.attributes.tag,
                            form.attributes.count,
                            form.attributes.position,
                            form.attributes.code,
                            form.attributes.note,
                            form.attributes.extra
                        ),
                        form.type
                    )
                } ?: emptyList()
                // An empty token from the server marks the end; null stops Paging from requesting
                // further pages.
                val nextKey = data.nextKey.takeIf { it.isNotEmpty() }
                val prevKey = data.prevKey.takeIf { it.isNotEmpty() }
                return LoadResult.Page(uiForms, prevKey, nextKey)
            }

            else -> {

                val nextPageToken = params.key ?: ""
                // Throws ClassCastException if the selected class data is not an Event, failing
                // the load outside the Error result.
                val result = (mapperOrUseCase as StreamsRemoteSource)
                    .fetch(
                        id.toString(),
                        nextPageToken,
                        params.loadSize,
                        ((filterOrRepository as ClassSelectionViewModel).selectedClass.value.data as Event).id
                    )
                if (ResultUtils.isSuccess(result)) {
                    val data = (result as Success).data
                    val mapper = useCaseOrMapper as StreamMapper
                    // Non-assignment stream messages map to null and are dropped, so a page can
                    // hold fewer items than loadSize, or none.
                    val classworkUi = data.streamList
                        .mapNotNull { it ->
                            if (it.message is StreamMessage.StreamAssignment) {
                                val assignment = it.message as StreamMessage.StreamAssignment
                                val attContext = mapper.attachmentMapper
                                val atts = assignment.attachments.map { attContext.map(it) }
                                    .map { att ->
                                        val fileName = if (att.attachmentType == AttachmentType.LINK && !att.fileName.contains("https://drive.google.com")) {
                                            AppUtils.resolveGoogleDocsUrl(att.url)
                                        } else att.fileName
                                        att.copy(fileName = fileName)
                                    }
                                val dueDate = AppUtils.parseMicrosecondDate(assignment.dueDate)
                                val status = assignment.status
                                val dueDateCal = AppUtils.parseMicrosecondDate(assignment.dueDate)
                                // An item awaiting review is never marked past due; otherwise it
                                // is past when the due date is before now.
                                val isPast = if (status.needsReview.not()) dueDateCal.before(Calendar.getInstance().apply { time = Date(System.currentTimeMillis()) }) else false
                                val statusInfo = StatusInfo(
                                    status.term,
                                    when {
                                        // Reviewed is checked first, so it wins when both flags
                                        // are set.
                                        status.reviewed -> SubmitState.REVIEWED
                                        status.needsReview -> SubmitState.NEEDS_REVIEW
                                        else -> SubmitState.NOT_SUBMITTED
                                    },
                                    AppUtils.parseMicrosecondDate(status.date)
                                )
                                ClassworkItem(
                                    assignment.id,
                                    assignment.title,
                                    assignment.name,
                                    atts,
                                    assignment.instructions,
                                    dueDate,
                                    isPast,
                                    statusInfo,
                                    assignment.points,
                                    assignment.grade,
                                    assignment.extra,
                                    assignment.seen
                                )
                            } else null
                        }
                    // Empty tokens become null so paging stops at either end.
                    val nextKey = data.nextToken.takeIf { it.isNotEmpty() }
                    val prevKey = data.previousToken.takeIf { it.isNotEmpty() }
                    return LoadResult.Page(
                        data = classworkUi,
                        prevKey = prevKey,
                        nextKey = nextKey
                    )
                } else {
                    return LoadResult.Error(Exception())
                }
            }
        }
    }
}
