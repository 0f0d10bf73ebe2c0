package app.paging

import android.support.v4.media.session.b_2
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.athletics.domain.GetAthleticsListUseCase
import athleticsmodel.AthleticsScore as AthleticsScoreEntry
import athleticsmodel.AthleticsScoresResponse
import model.AthleticScore
import model.AthleticScoreLine
import eventsmapping.EventsMapper
import app.events.GetSchoolEventsUseCase
import event.EventUI
import app.result.ResultUtils
import app.lists.ListType
import app.locale.GetCurrentLocaleUseCase
import app.mapping2.DocumentMapper
import app.mapping2.StaffUIDataMapper
import app.news.NewsResponse
import app.result.Outcome.Success
import app.branelor.handlers.GetStaffMembersUseCase
import app.staff.SearchStaffMembersUseCase
import app.stream.StreamList
import app.streams.StreamRequestType as StreamType
import app.streams.StreamsRemoteSource
import app.util.HashCodeUtils
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.bumptech.glide.c_2
import events.EventsList
import submit.assignment.nav.StreamMapper

class PagedListSource : PagingSource<Any, Any> {

    /**
     * Selects which constructor built this source. Both getRefreshKey and load branch on it: 0 is
     * athletics, 1 is events, 2 is staff, and any other value is streams.
     */
    private val kind: Int
    /**
     * These three fields hold different types depending on kind, and load casts them back. The
     * staff constructor puts its mapper in useCase and GetStaffMembersUseCase in mapper, so the
     * casts in the staff branch must follow that swap.
     */
    private val useCase: Any
    private val secondaryUseCase: Any
    private val mapper: Any
    private val filter: String?
    private val extra: Any?

    constructor(
        getEventsUseCase: GetSchoolEventsUseCase,
        mapper: EventsMapper,
        getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
        schoolId: String?,
        categoryId: Long?
    ) {
        kind = 1
        useCase = getEventsUseCase
        this.mapper = mapper
        secondaryUseCase = getCurrentLocaleUseCase
        filter = schoolId
        extra = categoryId
    }

    /**
     * Here filter holds filterIds, and the optional filter argument is stored in extra. The
     * athletics branch casts filter to a non-null String, and that works only because filterIds is
     * non-null.
     */
    constructor(
        getAthleticsListUseCase: GetAthleticsListUseCase,
        getCurrentLocaleUseCase: GetCurrentLocaleUseCase,
        mapper: DocumentMapper,
        filterIds: String,
        filter: String?
    ) {
        kind = 0
        useCase = getAthleticsListUseCase
        secondaryUseCase = getCurrentLocaleUseCase
        this.mapper = mapper
        this.filter = filterIds
        extra = filter
    }

    /**
     * Here extra holds categoryId and filter holds the search term. A null or empty search selects
     * the paged staff list.
     */
    constructor(
        staffUIDataMapper: StaffUIDataMapper,
        searchStaffMembersUseCase: SearchStaffMembersUseCase,
        getStaffMembersUseCase: GetStaffMembersUseCase,
        categoryId: Long?,
        search: String?
    ) {
        kind = 2
        useCase = staffUIDataMapper
        secondaryUseCase = searchStaffMembersUseCase
        mapper = getStaffMembersUseCase
        extra = categoryId
        filter = search
    }

    /**
     * Here extra must be a ListType and filter a class id. The streams branch relies on both
     * casts.
     */
    constructor(
        getStreamsUseCase: StreamsRemoteSource,
        getClassworkUseCase: StreamsRemoteSource,
        mapper: StreamMapper,
        listType: ListType,
        classId: String
    ) {
        kind = 3
        useCase = getStreamsUseCase
        secondaryUseCase = getClassworkUseCase
        this.mapper = mapper
        extra = listType
        filter = classId
    }

    override fun getRefreshKey(state: PagingState<Any, Any>): Any? {
        return when (kind) {
            0 -> { // athletics
                // The refresh key is derived from the page nearest the anchor, using its prevKey
                // if present, otherwise its nextKey minus one. With nextKey 4 and no prevKey,
                // refresh loads page 3.
                state.anchorPosition?.let { anchor ->
                    val page = state.closestPageToPosition(anchor)
                    (page?.prevKey)?.let { HashCodeUtils.add(it as Int, 1) }
                        ?: page?.nextKey?.let { it as Int - 1 }
                }
            }
            1 -> { // events
                state.anchorPosition?.let { anchor ->
                    val page = state.closestPageToPosition(anchor)
                    (page?.prevKey)?.let { HashCodeUtils.add(it as Int, 1) }
                        ?: page?.nextKey?.let { it as Int - 1 }
                }
            }
            else -> null
        }
    }

    override suspend fun load(params: PagingSource.LoadParams<Any>): PagingSource.LoadResult<Any, Any> {
        return when (kind) {
            0 -> {
                // Pages are 1-based, and a null key on the first load starts at page 1.
                val page = params.key as Int? ?: 1
                val result = (useCase as GetAthleticsListUseCase).fetchAthleticsScores(
                    filter as String, extra as String?, page, params.loadSize
                )
                if (ResultUtils.isSuccess(result)) {
                    val scoresResponse = (result as Success<*>).data as AthleticsScoresResponse
                    mapper as DocumentMapper
                    val locale = (secondaryUseCase as GetCurrentLocaleUseCase).getCurrentLocale().code
                    // Missing text fields become empty strings and a missing id becomes 0. Date
                    // and time use the current locale code. When the date is null, both formatted
                    // fields are empty and iso stays null.
                    val scores = scoresResponse.scores.map { entry: AthleticsScoreEntry ->
                        AthleticScore(
                            id = entry.id,
                            header = entry.date?.let { b_2.o(it, "MMM d", locale) } ?: "",
                            title = entry.title,
                            subtitle = entry.awayTeam,
                            detail = if (entry.homeScore.isEmpty() && entry.awayScore.isEmpty()) "" else "${entry.homeScore} - ${entry.awayScore}",
                            homeTeam = entry.homeTeam,
                            awayTeam = entry.awayTeam,
                            isVersus = entry.isVersus,
                            hasResult = entry.homeScore.isNotEmpty() || entry.awayScore.isNotEmpty(),
                            date = entry.date?.let { b_2.o(it, "h:mm a", locale) } ?: "",
                            location = entry.address,
                            startTime = entry.date,
                            lines = entry.scoreLines.map { AthleticScoreLine(it.id, it.text, it.isPrimary) },
                            shareTitle = entry.title,
                            shareUrl = null
                        )
                    }
                    // Page 1 has no previous key. When page reaches the server's totalPages there
                    // is no next key, so paging ends there even if the server reports totalPages
                    // as 0.
                    val prevKey = if (page <= 1) null else HashCodeUtils.add(page, -1)
                    val nextKey = if (page >= scoresResponse.total) null else HashCodeUtils.add(page, 1)
                    PagingSource.LoadResult.Page(
                        data = scores,
                        prevKey = prevKey,
                        nextKey = nextKey,
                        itemsBefore = (c_2.z(prevKey)).times(params.loadSize),
                        itemsAfter = Int.MIN_VALUE
                    )
                } else {
                    // The failure result is not passed on, so callers see only a bare Exception.
                    PagingSource.LoadResult.Error(Exception())
                }
            }
            1 -> {
                val page = params.key as Int? ?: 1
                val result = (useCase as GetSchoolEventsUseCase).fetchEvents(
                    extra as Long?, filter, page, params.loadSize
                )
                if (ResultUtils.isSuccess(result)) {
                    val eventsList = (result as Success<*>).data as EventsList
                    mapper as EventsMapper
                    val locale = (secondaryUseCase as GetCurrentLocaleUseCase).getCurrentLocale().code
                    val events = ArrayList<EventUI>()
                    eventsList.events.map { event ->
                        val startDate = event.startDateTime
                        val endDate = event.endDateTime
                        events.add(
                            EventUI(
                                event.id,
                                event.title,
                                event.venue,
                                event.description,
                                event.allDay,
                                event.latitude,
                                event.longitude,
                                false,
                                startDate?.let { b_2.o(it, "MMM d", locale) } ?: "",
                                endDate?.let { b_2.o(it, "MMM d", locale) } ?: "",
                                "${startDate?.let { b_2.o(it, "h:mm a", locale) }} - ${endDate?.let { b_2.o(it, "h:mm a", locale) }}",
                                (extra as Long?) ?: 0L,
                                startDate,
                                endDate
                            )
                        )
                    }
                    val prevKey = if (page <= 1) null else HashCodeUtils.add(page, -1)
                    val nextKey = if (page >= eventsList.totalPages) null else HashCodeUtils.add(page, 1)
                    PagingSource.LoadResult.Page(
                        data = events,
                        prevKey = prevKey,
                        nextKey = nextKey,
                        itemsBefore = (c_2.z(prevKey)).times(params.loadSize),
                        itemsAfter = Int.MIN_VALUE
                    )
                } else {
                    PagingSource.LoadResult.Error(Exception())
                }
            }
            2 -> {
                val page = params.key as Int? ?: 1
                val categoryId = extra as Long?
                val search = filter
                // Without a search term the staff list is paged; a search loads one batch
                val result = if (search.isNullOrEmpty()) {
                    (mapper as GetStaffMembersUseCase).getStaffMembers(
                        categoryId, page, params.loadSize
                    )
                } else {
                    (secondaryUseCase as SearchStaffMembersUseCase).searchStaffMembers(
                        search, categoryId, params.loadSize
                    )
                }
                // Only the error case is tested here. Any other non-error result is cast to
                // Success, and that cast throws if the result is neither.
                if (ResultUtils.isError(result)) {
                    PagingSource.LoadResult.Error(Exception())
                } else {
                    val staffResponse = (result as Success<*>).data as NewsResponse
                    useCase as StaffUIDataMapper
                    val data = ArrayList<StaffMemberUI>()
                    staffResponse.articles.map { article ->
                        data.add(
                            StaffMemberUI(
                                article.id,
                                article.displayName,
                                article.firstName,
                                article.lastName,
                                article.jobTitle,
                                article.email,
                                article.phone,
                                article.department,
                                article.imageUrl,
                                article.biography,
                                article.website
                            )
                        )
                    }
                    val prevKey = if (page <= 1) null else HashCodeUtils.add(page, -1)
                    val nextKey = if (page >= staffResponse.totalPages) null else HashCodeUtils.add(page, 1)
                    PagingSource.LoadResult.Page(
                        data = data,
                        prevKey = prevKey,
                        nextKey = nextKey,
                        itemsBefore = (c_2.z(prevKey)).times(params.loadSize),
                        itemsAfter = Int.MIN_VALUE
                    )
                }
            }
            else -> {
                // Stream pages are keyed by server tokens instead of page numbers. A null key,
                // which happens on the first load or a refresh, becomes an empty token.
                val pageToken = params.key as String? ?: ""
                val listType = extra as ListType
                // Stream type for the list type, by its declaration order
                val type = when (listType.ordinal) {
                    0 -> StreamType.STREAM_TYPE_UNSPECIFIED
                    1 -> StreamType.STREAM_TYPE_ANNOUNCEMENT
                    2 -> StreamType.STREAM_TYPE_CLASSWORK
                    else -> throw NoWhenBranchMatchedException()
                }
                // Classwork is fetched through secondaryUseCase with a fixed published filter.
                // Every other type goes through useCase, using the enum name as the filter.
                val result = when (type) {
                    StreamType.STREAM_TYPE_CLASSWORK -> (secondaryUseCase as StreamsRemoteSource).fetchStreamItem(
                        "FILTER_PUBLISHED", pageToken, params.loadSize, filter as String
                    )
                    else -> (useCase as StreamsRemoteSource).fetchStreamItem(
                        type.name, pageToken, params.loadSize, filter as String
                    )
                }
                if (ResultUtils.isSuccess(result)) {
                    val streamList = (result as Success<*>).data as StreamList
                    val mappedStreams = streamList.streamList?.map { (mapper as StreamMapper).mapStream(it) } ?: emptyList()
                    // An empty token from the server means there is no page in that direction, so
                    // it becomes a null key and paging stops there.
                    val prevKey = streamList.previousToken.takeIf { it.isNotEmpty() }
                    val nextKey = streamList.nextPageToken.takeIf { it.isNotEmpty() }
                    // No itemsBefore or itemsAfter are given, so placeholders are not counted for
                    // streams.
                    PagingSource.LoadResult.Page(mappedStreams, prevKey, nextKey)
                } else {
                    PagingSource.LoadResult.Error(Exception())
                }
            }
        }
    }
}
