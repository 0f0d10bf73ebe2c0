package app.paging.sources

import androidx.paging.PagingSource
import androidx.paging.PagingSource.LoadParams
import androidx.paging.PagingSource.LoadResult
import androidx.paging.PagingState
import model.ChatThreadMessages
import app.chat.messages.ChatMappersKt
import repository.ChatRepository
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.media.formsv2.details.models.FormV2UI
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.notification.center.ui.models.AuthorUI
import com.branelor.notification.center.ui.models.MessageUI
import com.branelor.notification.center.ui.models.ParticipantUI
import com.branelor.notification.center.ui.models.WardUI
import app.flow.FormsUiMapper
import app.forms.model.FormsPage as FormsResponse
import formsusecases.ActiveFormsOnMenuUseCase
import formsusecases.GetFormsOnFormPageUseCase
import app.serialization.orFalse
import livefeed.LiveFeedUI
import livefeeddata.LiveFeedList
import livefeedmapping.LiveFeedMapper
import mediausecases.GetLiveFeedListUseCase
import app.branelor.handlers.NewsArticlesUseCase
import app.news.NewsArticlePage
import notificationdomain.NotificationAnnouncementsUseCase
import notificationdomain.NotificationMessagesUseCase
import app.messages.model.AnnouncementsList
import app.messages.model.Messages as MessagesPage
import app.messages.model.NotificationActivityFilter
import app.result.AnySuccess as Success
import app.result.ResultUtils
import schools.GetCurrentSchoolUseCase as CurrentSchoolUseCase
import app.model.FormSection
import app.model.SectionType
import uimapping.NewsMapper
import uimapping.NotificationCenterMapper
import app.branelor.handlers.GetStaffMembersUseCase
import app.events.GetSchoolEventsUseCase
import app.news.NewsResponse
import com.branelor.media.staff.ui.model.StaffMemberUI

/**
 * Paging source shared by several feeds; [pageKind] selects which feed is loaded
 * and how [useCase], [mapper] and [query] are interpreted.
 */
class PagedFeedSource : PagingSource<Any, Any> {

    val useCase: Any
    val mapper: Any
    val query: Any?
    val pageKind: Int

    /**
     * Each constructor sets pageKind, which load and getRefreshKey use to cast useCase, mapper and
     * query back to their types. Those fields hold different roles in each feed.
     */
    constructor(
        getActiveFormsV2OnFormsPageUseCase: GetFormsOnFormPageUseCase,
        mapper: FormsUiMapper,
        search: String
    ) {
        this.pageKind = 0
        this.useCase = getActiveFormsV2OnFormsPageUseCase
        this.mapper = mapper
        this.query = search
    }

    constructor(
        repository: ChatRepository,
        mapper: ChatMappersKt,
        query: String?
    ) {
        this.pageKind = 1
        this.useCase = repository
        this.mapper = mapper
        this.query = query
    }

    constructor(
        getLiveFeedListUseCase: GetLiveFeedListUseCase,
        mapper: LiveFeedMapper,
        query: Long?
    ) {
        this.pageKind = 2
        this.useCase = getLiveFeedListUseCase
        this.mapper = mapper
        this.query = query
    }

    constructor(
        getCurrentSchoolUseCase: CurrentSchoolUseCase,
        getActiveFormsV2OnMenuUseCase: ActiveFormsOnMenuUseCase,
        sectionUIDataMapper: FormsUiMapper
    ) {
        // In this feed mapper holds the forms use case and query holds the mapper.
        this.pageKind = 3
        this.useCase = getCurrentSchoolUseCase
        this.mapper = getActiveFormsV2OnMenuUseCase
        this.query = sectionUIDataMapper
    }

    constructor(
        getNewsArticlesUseCase: NewsArticlesUseCase,
        mapper: NewsMapper,
        query: Long?
    ) {
        this.pageKind = 4
        this.useCase = getNewsArticlesUseCase
        this.mapper = mapper
        this.query = query
    }

    constructor(
        getNotificationCenterAnnouncementsUseCase: NotificationAnnouncementsUseCase,
        activityType: NotificationActivityFilter,
        mapper: NotificationCenterMapper
    ) {
        // In this feed mapper holds the activity filter and query holds the mapper.
        this.pageKind = 5
        this.useCase = getNotificationCenterAnnouncementsUseCase
        this.mapper = activityType
        this.query = mapper
    }

    constructor(
        getNotificationCenterMessagesUseCase: NotificationMessagesUseCase,
        activityFilter: NotificationActivityFilter,
        mapper: NotificationCenterMapper
    ) {
        // The else branch of load handles this feed, so any pageKind not listed there is loaded as
        // messages.
        this.pageKind = 6
        this.useCase = getNotificationCenterMessagesUseCase
        this.mapper = activityFilter
        this.query = mapper
    }

    // The staff directory, paged; query is the department id (null lists every department).
    constructor(
        getStaffMembersUseCase: GetStaffMembersUseCase,
        paramsMapper: GetSchoolEventsUseCase,
        categoryId: Long?
    ) {
        this.pageKind = 7
        this.useCase = getStaffMembersUseCase
        this.mapper = paramsMapper
        this.query = categoryId
    }

    override fun getRefreshKey(state: PagingState<Any, Any>): Any? {
        return when (pageKind) {
            0, 2, 3, 4 -> {
                val it = state.anchorPosition
                val d = it?.let { state.closestPageToPosition(it) }
                // Keys are Int page numbers here; the anchor page is rebuilt as prevKey + 1, or
                // nextKey - 1 when it is the first page. With prevKey 2 the refresh reloads page
                // 3.
                val i = d?.prevKey as Int?
                if (i != null) i + 1
                else (d?.nextKey as Int?)?.minus(1)?.takeIf { it >= 1 }
            }
            else -> null
        }
    }

    override suspend fun load(
        loadParams: LoadParams<Any>
    ): LoadResult<Any, Any> {
            return when (pageKind) {
                0 -> {
                    // Page keys for this feed are 1-based page numbers; a null key on the initial
                    // load means page 1.
                    val i = (loadParams.key as Int?) ?: 1
                    val s = query as String
                    val v = (useCase as GetFormsOnFormPageUseCase)
                        .execute(s, i, loadParams.loadSize)
                    if (!ResultUtils.isSuccess(v)) {
                        return LoadResult.Error(Exception())
                    }
                    val resp = (v as Success).value as FormsResponse
                    val uic = resp.forms.map { form ->
                        FormV2UI(
                            form.id, form.name, form.uniqueId,
                            form.brandId, form.description, form.iconUrl
                        )
                    }
                    // Page 1 has no previous key, so prepending stops at the first page.
                    val prevKey = if (i <= 1) null else i - 1
                    // The last page is reached when the page number reaches the server's
                    // totalPages, which also ends paging when totalPages is 0.
                    val nextKey = if (i >= resp.totalPages) null else i + 1
                    // Items before this page, assuming every earlier page held loadSize items:
                    // page 3 with loadSize 20 gives 40; page 1 gives 0.
                    val offset = ((if (i > 1) i - 1 else null) ?: 0) * loadParams.loadSize
                    // Int.MIN_VALUE is the Paging library's COUNT_UNDEFINED, so nothing is claimed
                    // about how many items follow.
                    LoadResult.Page(uic, prevKey, nextKey, offset, Int.MIN_VALUE)
                }
                1 -> {
                    // A null key on the initial load becomes the blank string and then a null
                    // cursor.
                    val key = (loadParams.key as String?) ?: ""
                    // A blank cursor requests the first page
                    val cursor = if (key.isBlank()) null else key
                    val v = (useCase as ChatRepository)
                        .getThreadMessages(query as String?, cursor)
                    if (!ResultUtils.isSuccess(v)) {
                        return LoadResult.Error(Exception())
                    }
                    val chatPage = (v as Success).value as ChatThreadMessages
                    // Each item on a page is an attachment rather than a message, so a message
                    // with no attachments adds nothing and a page may be empty.
                    val attachments = chatPage.messages.flatMap { message ->
                        message.messageAttachments.map { attachment ->
                            (mapper as ChatMappersKt).mapAttachment(attachment, message.createdAt)
                        }
                    }
                    // An empty previous cursor becomes null, so prepending stops at the newest
                    // page.
                    val prevKey = chatPage.previousCursor.ifEmpty { null }
                    // The next cursor is used only when it is non-empty and hasNext is true; a
                    // null hasNext counts as false and ends paging.
                    val nextKey = if (chatPage.nextCursor.isNotEmpty() && chatPage.hasNext.orFalse()) chatPage.nextCursor else null
                    LoadResult.Page(attachments, prevKey, nextKey)
                }
                2 -> {
                    val i = (loadParams.key as Int?) ?: 1
                    val l = query as Long?
                    val v = (useCase as GetLiveFeedListUseCase)
                        .getLiveFeedList(l, i, loadParams.loadSize)
                    if (!ResultUtils.isSuccess(v)) {
                        return LoadResult.Error(Exception())
                    }
                    val list = (v as Success).value as LiveFeedList
                    val uic = list.items.map { item ->
                        val mediaAttachmentUis = item.media.map { att ->
                            AttachmentUI(att.id.toString(), att.url, att.name, "image/*")
                        }
                        LiveFeedUI(
                            item.id, item.status, item.author,
                            item.elapsedTime, item.avatar,
                            mediaAttachmentUis
                        )
                    }
                    val prevKey = if (i <= 1) null else i - 1
                    val nextKey = if (i >= list.totalPages) null else i + 1
                    val offset = ((if (i > 1) i - 1 else null) ?: 0) * loadParams.loadSize
                    // Int.MIN_VALUE leaves the count of items after this page undefined.
                    LoadResult.Page(uic, prevKey, nextKey, offset, Int.MIN_VALUE)
                }
                3 -> {
                    val school = (useCase as CurrentSchoolUseCase).getSchool()
                    val static = school.sections
                    // The first page shows the school's own sections, forms follow from page 1
                    if (loadParams.key == null) {
                        // The sections page carries key null and nextKey 1, so the first forms
                        // request asks for page 1.
                        LoadResult.Page(static, null, 1)
                    } else {
                        // The key is non-null here, so the fallback to 1 never applies.
                        val i = (loadParams.key as Int?) ?: 1
                        val v = (mapper as ActiveFormsOnMenuUseCase)
                            .execute(i, loadParams.loadSize)
                        if (!ResultUtils.isSuccess(v)) {
                            return LoadResult.Error(Exception())
                        }
                        val resp = (v as Success).value as FormsResponse
                        val sections = resp.forms.map { form ->
                            FormSection(
                                form.id.toLong(),
                                form.name,
                                "forms_v2",
                                emptyList(),
                                "",
                                SectionType.FORMS_V2_DETAIL,
                                0
                            )
                        }
                        // Page 1 gets no prevKey: prepending stops there, and the sections page,
                        // loaded with the null key, is never prepended.
                        val prevKey = if (i <= 1) null else i - 1
                        val nextKey = if (i >= resp.totalPages) null else i + 1
                        // The offset counts form items only and ignores the sections on the first
                        // page.
                        val offset = ((if (i > 1) i - 1 else null) ?: 0) * loadParams.loadSize
                        LoadResult.Page(sections, prevKey, nextKey, offset, Int.MIN_VALUE)
                    }
                }
                4 -> {
                    val i = (loadParams.key as Int?) ?: 1
                    val l = query as Long?
                    val v = (useCase as NewsArticlesUseCase)
                        .getNewsArticles(l, i, loadParams.loadSize)
                    if (!ResultUtils.isSuccess(v)) {
                        return LoadResult.Error(Exception())
                    }
                    val page = (v as Success).value as NewsArticlePage
                    val uic = page.articles.map { article ->
                        NewsUI(
                            article.id, article.title, article.content, article.contentText,
                            article.timeAgo, article.author, article.authorAvatar,
                            article.coverImage, article.link, article.galleryImages
                        )
                    }
                    val prevKey = if (i <= 1) null else i - 1
                    val nextKey = if (i >= page.totalPages) null else i + 1
                    val offset = ((if (i > 1) i - 1 else null) ?: 0) * loadParams.loadSize
                    LoadResult.Page(uic, prevKey, nextKey, offset, Int.MIN_VALUE)
                }
                5 -> {
                    val size = loadParams.loadSize
                    val token = loadParams.key as String?
                    // Only the unread filter is passed on to the request
                    val f = (mapper as NotificationActivityFilter)
                        .takeIf { it == NotificationActivityFilter.ACTIVITY_FILTER_UNREAD }
                    val v = (useCase as NotificationAnnouncementsUseCase).getAnnouncements(size, token, f?.name)
                    if (!ResultUtils.isSuccess(v)) {
                        return LoadResult.Error(Exception())
                    }
                    val page = v.data as AnnouncementsList?
                    val list = page?.announcements?.map { ann ->
                        AnnouncementUI(
                            ann.id, ann.className, ann.content, ann.publishedAt,
                            AuthorUI(ann.author.userId, ann.author.firstName, ann.author.lastName, ann.author.avatarUrl),
                            ann.wards.map { w -> WardUI(w.userId, w.firstName, w.lastName, w.avatarUrl, w.clientId) },
                            ann.seen, ann.attachmentCount, ann.classId
                        )
                    } ?: emptyList()
                    // A null data value gives an empty token, which ends paging.
                    val nextKeyStr = page?.nextPageToken ?: ""
                    // Paging stops on an empty token or an empty page, so a server that keeps
                    // sending a token with no items cannot cause endless loads.
                    val nextKey = if (nextKeyStr.length <= 0 || list.isEmpty()) null else nextKeyStr
                    // Tokens only move forward, so this feed never loads earlier pages.
                    LoadResult.Page(list, null, nextKey)
                }
                7 -> {
                    val i = (loadParams.key as Int?) ?: 1
                    val v = (useCase as GetStaffMembersUseCase)
                        .getStaffMembers(query as Long?, i, loadParams.loadSize)
                    if (!ResultUtils.isSuccess(v)) {
                        return LoadResult.Error(Exception())
                    }
                    val staff = (v as Success).value as NewsResponse
                    val uic = staff.articles.map { member ->
                        StaffMemberUI(
                            member.id, member.displayName, member.firstName, member.lastName,
                            member.jobTitle, member.email, member.phone, member.department,
                            member.imageUrl, member.biography, member.website
                        )
                    }
                    val prevKey = if (i <= 1) null else i - 1
                    val nextKey = if (i >= staff.totalPages) null else i + 1
                    val offset = ((if (i > 1) i - 1 else null) ?: 0) * loadParams.loadSize
                    LoadResult.Page(uic, prevKey, nextKey, offset, Int.MIN_VALUE)
                }
                else -> {
                    val size = loadParams.loadSize
                    val token = loadParams.key as String?
                    // Only the unread filter is passed on to the request
                    val f = (mapper as NotificationActivityFilter)
                        .takeIf { it == NotificationActivityFilter.ACTIVITY_FILTER_UNREAD }
                    val v = (useCase as NotificationMessagesUseCase).getMessages(size, token, f?.name)
                    if (!ResultUtils.isSuccess(v)) {
                        return LoadResult.Error(Exception())
                    }
                    val page = v.data as MessagesPage
                    val list = page.messages.map { msg ->
                        MessageUI(
                            msg.chatThreadId, msg.chatThreadId, msg.content, msg.publishedAt,
                            AuthorUI(msg.author.userId, msg.author.firstName, msg.author.lastName, msg.author.avatarUrl),
                            msg.wards.map { w -> WardUI(w.userId, w.firstName, w.lastName, w.avatarUrl, w.clientId) },
                            msg.threadParticipants.map { p -> ParticipantUI(p.userId, p.firstName, p.lastName) },
                            msg.className, msg.attachmentCount, msg.seen, msg.threadParticipants.size > 2, msg.unreadCount.toIntOrNull()
                        )
                    }
                    val nextKeyStr = (v.data as MessagesPage).nextPageToken
                    // Paging stops on an empty token or an empty page.
                    val nextKey = if (nextKeyStr.length <= 0 || list.isEmpty()) null else nextKeyStr
                    // Tokens only move forward, so this feed never loads earlier pages.
                    LoadResult.Page(list, null, nextKey)
                }
            }
    }
}
