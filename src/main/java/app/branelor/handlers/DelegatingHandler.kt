@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.branelor.handlers

import app.classes.ClassItem
import app.classes.ClassesRepository
import app.classes.ClassesRepositoryImpl
import app.common.Selection
import app.database.dao.EntityInsertAdapter
import app.dining.api.MenusApi as DiningApi
import app.dining.model.DiningMenu
import app.dining.model.DiningMenusPage
import app.mapper.ResponseMapper
import app.news.NewsApi
import app.news.NewsArticle
import app.news.NewsArticlePage
import app.repository.Repository
import app.result.AnyApiResult as DataResult
import app.result.ApiFailure as ErrorResult
import app.result.ChatError as GenericError
import app.result.ApiSuccess as SuccessResult
import formsection.CurrentFormSectionUseCase as GetCurrentSectionUseCase
import app.socket.SocketCommandSender
import app.socket.SocketListener
import app.state.ErrorState
import app.state.SuccessState
import submissions.SubmissionsApi as SubmissionApi
import mappers.SubmissionMapper
import app.submission.model.SubmissionAction
import app.submission.model.SubmissionHistories
import app.submission.model.SubmissionHistory
import app.submission.model.SubmissionHistoryType
import app.submission.model.SubmissionMessage
import app.submission.model.SubmissionStatus
import app.util.MetaUtils

import android.content.Context
import android.graphics.ImageDecoder
import android.graphics.Rect
import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query as dbQuery
import androidx.viewbinding.ViewBinding
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkDatabase
import androidx.emoji2.viewsintegration.EmojiEditableFactory
import androidx.emoji2.viewsintegration.EmojiTextWatcher

import com.branelor.attachments.provider.domain.models.Attachment
import com.google.android.gms.internal.measurement.C_2
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.gson.Gson
import com.google.gson.JsonIOException
import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonToken
import com.launchdarkly.sdk.android.G_2

import kotlinx.coroutines.CoroutineScope

import java.io.IOException
import java.io.InputStream
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.reflect.Type
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference

import okhttp3.OkHttpClient
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Converter
import retrofit2.DefaultCallAdapterFactory

import com.datadog.android.rum.model.ErrorEvent
import com.datadog.android.rum.model.LongTaskEvent
import com.datadog.android.rum.model.ResourceEvent
import com.datadog.android.rum.model.ViewEvent
import com.datadog.android.rum.model.ActionEvent
import com.datadog.android.rum.GlobalRumMonitor
import com.datadog.android.rum.RumMonitor
import com.datadog.android.rum.internal.monitor.AdvancedRumMonitor
import com.datadog.android.rum.internal.monitor.StorageEvent
import com.datadog.android.rum.internal.monitor.DatadogRumMonitor
import com.datadog.android.rum.internal.domain.scope.RumRawEvent
import com.datadog.android.api.storage.EventBatchWriter
import com.datadog.android.api.storage.EventType
import com.datadog.android.api.storage.RawBatchEvent
import com.datadog.android.core.InternalSdkCore
import com.datadog.android.core.persistence.Serializer
import androidx.work.impl.model.Preference
import androidx.compose.runtime.collection.MutableVector
import kotlinx.coroutines.sync.Mutex
import com.google.android.play.core.appupdate.internal.zzx
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.crashlytics.internal.common.CrashlyticsController
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.DefaultOnHeaderDecodedListener

/**
 * Shared holder whose [candidate] and [current] values are interpreted according to [tag].
 */
class DelegatingHandler(
    val tag: Int,
    var candidate: Any?,
    var current: Any?
) : ViewBinding,
    com.google.android.gms.tasks.OnCompleteListener<Any?>,
    OnApplyWindowInsetsListener,
    CallAdapter<Any?, Any?>,
    Converter<ResponseBody, Any?>,
    com.google.android.gms.tasks.SuccessContinuation<Any?, Any?>,
    C_2,
    com.datadog.android.api.storage.DataWriter<Any> {
    constructor(tag: Int, isLast: Boolean) : this(tag, null, null)

    /**
     * The watcher is installed before the editable factory, and the factory is shared by every
     * EditText built through this constructor.
     */
    constructor(text: EditText) : this(15, text, null) {
        val watcher = EmojiTextWatcher(text, false)
        current = watcher
        text.addTextChangedListener(watcher)
        // This is double-checked locking. The factory is built only once per process, and only the
        // thread that wins the lock assigns it.
        if (emojiEditableFactoryStatic("sInstance") == null) {
            synchronized(emojiEditableFactoryStatic("INSTANCE_LOCK")!!) {
                if (emojiEditableFactoryStatic("sInstance") == null) {
                    val factory = EmojiEditableFactory()
                    try {
                        // The lookup passes initialize = false, so the class is only located,
                        // never initialized. Any failure is swallowed, so the factory is still
                        // published when the class is absent.
                        setEmojiFactoryStatic("sWatcherClass", Class.forName(
                            "android.text.DynamicLayout\$ChangeWatcher",
                            false,
                            EmojiEditableFactory::class.java.classLoader
                        ))
                    } catch (e: Throwable) {
                        // the watcher class is optional
                    }
                    setEmojiFactoryStatic("sInstance", factory)
                }
            }
        }
        text.setEditableFactory(emojiEditableFactoryStatic("sInstance") as android.text.Editable.Factory?)
    }

    constructor(
        getCurrentSectionUseCase: GetCurrentSectionUseCase,
        diningRepository: Repository
    ) : this(11, getCurrentSectionUseCase, diningRepository)

    constructor(api: SubmissionApi, mapper: SubmissionMapper) : this(9, api, mapper)

    constructor(internalLogger: com.datadog.android.api.InternalLogger) : this(2, internalLogger, LinkedHashMap<Any?, Any?>())

    constructor(repository: Repository, classesRepository: ClassesRepository) : this(
        8,
        repository,
        classesRepository
    )

    constructor(api: NewsApi, mapper: ResponseMapper) : this(25, api, mapper)

    constructor(api: DiningApi, mapper: ResponseMapper) : this(12, api, mapper)

    constructor(serializer: Serializer<Any>, sdkCore: InternalSdkCore) : this(28, serializer, sdkCore)

    /**
     * Tag 29 gets an atomic slot. Every other tag gets a 16-slot reference array paired with a
     * queue.
     */
    constructor(tag: Int) : this(tag, null, null) {
        when (tag) {
            29 -> {
                candidate = AtomicReference<Any?>()
                current = Mutex()
            }

            else -> {
                candidate = MutableVector(arrayOfNulls<Reference<*>>(16), 0)
                current = ReferenceQueue<Any?>()
            }
        }
    }

    constructor(context: Context) : this(16, context, "image_manager_disk_cache")

    constructor(database: WorkDatabase) : this(0, database, EntityInsertAdapter(database, 5))

    constructor(url: String, socketOkHttpClient: OkHttpClient) : this(21, url, socketOkHttpClient)

    constructor(provider: com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider) : this(1, null, null) {
        // A resource ID of 0 means no Unity version string was bundled.
        val unityVersion = com.google.firebase.crashlytics.internal.common.CommonUtils.getResourcesIdentifier(provider.context as Context, "com.google.firebase.crashlytics.unity_version", "string")
        val context = provider.context as Context

        // Unity is checked first, so an app that bundles both Unity and Flutter markers reports
        // Unity.
        if (unityVersion != 0) {
            candidate = "Unity"
            val string = context.resources.getString(unityVersion)
            current = string
            val config = "Unity Editor version is: $string"
            val tag = "FirebaseCrashlytics"
            // The level value 2 is Log.VERBOSE, so the message is logged only when verbose logging
            // is enabled for this tag.
            if (Log.isLoggable(tag, 2)) {
                Log.v(tag, config, null)
            }
        } else {
            var isFlutter = false
            // The probe only opens and closes the asset. Its existence alone marks the app as
            // Flutter.
            if (context.assets != null) {
                try {
                    val inputStream: InputStream? = context.assets.open("flutter_assets/NOTICES.Z")
                    inputStream?.close()
                    isFlutter = true
                } catch (e: IOException) {
                    // no Flutter assets
                }
            }

            if (isFlutter) {
                candidate = "Flutter"
                current = null
                val config = "Development platform is: Flutter"
                val tag = "FirebaseCrashlytics"
                if (Log.isLoggable(tag, 2)) {
                    Log.v(tag, config, null)
                }
            } else {
                // With neither marker present, both fields stay null.
                candidate = null
                current = null
            }
        }
    }

    internal constructor(worker: CrashlyticsController, task: com.google.android.gms.tasks.Task<*>) : this(5, task, worker)

    constructor(pager: ViewPager) : this(13, Rect(), pager)

    fun handleWrittenData(data: Any, rawData: ByteArray) {
        when (data) {
            is ViewEvent -> (current as InternalSdkCore).writeLastViewEvent(rawData)
            is ActionEvent -> {
                val viewId = data.view.id
                // A missing list is reported as a count of 0, not skipped.
                val count = data.action.frustration?.type?.size ?: 0
                notifyEventWritten(viewId, StorageEvent.Action(count, data.action.type, System.nanoTime()))
            }

            is ResourceEvent -> {
                notifyEventWritten(data.view.id, StorageEvent.Resource(data.resource.id ?: "", System.nanoTime()))
            }

            is ErrorEvent -> {
                // Only events whose r.f is not explicitly true are reported. Both null and false
                // count as reportable.
                if (data.error.isCrash != true) {
                    notifyEventWritten(data.view.id, StorageEvent.Error())
                }
            }

            is LongTaskEvent -> {
                // A null flag counts as not frozen.
                val isFrozenFrame = data.longTask.isFrozenFrame == true
                val view = data.view
                if (isFrozenFrame) {
                    notifyEventWritten(view.id, StorageEvent.FrozenFrame)
                } else {
                    notifyEventWritten(view.id, StorageEvent.LongTask)
                }
            }
        }
    }

    override fun onComplete(task: com.google.android.gms.tasks.Task<Any?>) {
        val owner = candidate as zzx
        val listener = current as TaskCompletionSource<*>
        synchronized(owner.f) {
            owner.e.remove(listener)
        }
    }

    override fun then(p0: Any?): com.google.android.gms.tasks.Task<Any?> {
        val send = p0 as Boolean?
        return sendReportsContinuation(current, candidate, send)
    }

    /**
     * Tags 3, 7, 10 and 14 map to specific view types. Any other tag is assumed to hold a
     * MaterialButton, so a mismatched tag fails with a ClassCastException here.
     */
    override fun getRoot(): View {
        val index: Int = this.tag
        if (index == 3) return this.candidate as AppCompatCheckedTextView
        if (index == 7) return this.candidate as ConstraintLayout
        if (index == 10) return this.candidate as MaterialCheckBox
        if (index == 14) return this.candidate as ConstraintLayout
        return this.candidate as MaterialButton
    }

    // The view-binding tags keep their root view in candidate; view holders read it as primary.
    val primary: Any? get() = candidate

    // The action-button row (tag 27) holds its button as both root and current.
    val secondary: MaterialButton get() = current as MaterialButton

    override fun adapt(call: Call<Any?>): Any {
        // With no executor, the call is returned as is, so callbacks run on whatever thread the
        // call itself uses.
        val executor = this.current as Executor?
        return if (executor != null) executorCallbackCall(executor, call) else call
    }

    override fun convert(value: ResponseBody): Any? {
        val jsonReader = (candidate as Gson).newJsonReader(value.charStream())
        try {
            val fromJson: Any? = (current as TypeAdapter<*>).read(jsonReader)
            // Leftover tokens after one complete value count as a malformed body, not a partial
            // success. The body is closed in every case, even when reading throws.
            if (jsonReader.peek() == JsonToken.END_DOCUMENT) {
                return fromJson
            }
            throw JsonIOException("JSON document was not fully consumed.")
        } finally {
            value.close()
        }
    }

    override fun responseType(): Type {
        return this.candidate as Type
    }

    override fun g(value: com.google.android.gms.internal.measurement.o_2): h4.g_2 {
        val str: String = this.current as String

        val holder = this.candidate as h4.g_2
        holder.E(str, value)
        return holder
    }

    override fun write(writer: EventBatchWriter, element: Any, eventType: EventType): Boolean {
        val candidate = this.candidate
        val bytes = G_2.u(
            candidate as Serializer<Any>,
            element,
            (current as InternalSdkCore).internalLogger
        ) ?: return false
        // Locking on this instance means only one write runs at a time. Observers are notified
        // only when the writer reports that the bytes were accepted.
        synchronized(this) {
            val h: Boolean = writer.write(RawBatchEvent(bytes), null, eventType)
            if (h) {
                handleWrittenData(element, bytes)
            }
            return h
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val applied: WindowInsetsCompat = ViewCompat.onApplyWindowInsets(view, insets)

        // If the pager's own handling consumed the insets, the children get nothing, so the result
        // is returned unchanged.
        if (applied.isConsumed) {
            return applied
        }
        // The Rect is reused on every call. Seeding it with the pager's own insets means the loop
        // below can only shrink it.
        val r: Rect = this.candidate as Rect
        r.left = applied.systemWindowInsetLeft
        r.top = applied.systemWindowInsetTop
        r.right = applied.systemWindowInsetRight
        r.bottom = applied.systemWindowInsetBottom
        val rl: ViewGroup = this.current as ViewPager

        val childCount: Int = rl.childCount
        for (i in 0 until childCount) {
            val childInsets: WindowInsetsCompat = ViewCompat.dispatchApplyWindowInsets(rl.getChildAt(i), applied)

            r.left = Math.min(childInsets.systemWindowInsetLeft, r.left)
            r.top = Math.min(childInsets.systemWindowInsetTop, r.top)
            r.right = Math.min(childInsets.systemWindowInsetRight, r.right)
            r.bottom = Math.min(childInsets.systemWindowInsetBottom, r.bottom)
        }
        return applied.replaceSystemWindowInsets(r.left, r.top, r.right, r.bottom)
    }

    suspend fun fetchMenusMeta(sectionId: Long): DataResult {
        // Asking for page 1 with one item per page keeps the response small. Only its meta block
        // is used.
        val response = try {
            (candidate as DiningApi).getMenus(sectionId, null, 1, 1)
        } catch (e: Exception) {
            return ErrorResult(GenericError)
        }
        if (!response.isSuccessful) {
            return ErrorResult(GenericError)
        }
        val body = response.body() ?: return ErrorResult(GenericError)
        return SuccessResult(ResponseMapper.toDiningMeta(body.meta))
    }

    suspend fun loadMenuPage(
        sectionId: Long,
        date: Long?,
        page: Int?,
        perPage: Int?
    ): DataResult {
        val response = try {
            (candidate as DiningApi).getMenus(sectionId, date, page, perPage)
        } catch (e: Exception) {
            return ErrorResult(GenericError)
        }
        if (!response.isSuccessful) {
            return ErrorResult(GenericError)
        }
        // A successful response with an empty body is still treated as an error.
        val body = response.body() ?: return ErrorResult(GenericError)
        // menus whose name is not a yyyy-MM-dd date are skipped
        val menus = body.menus?.mapNotNull { menu ->
            val name = menu.name
            // Names that are null or not in yyyy-MM-dd form drop the menu instead of failing the
            // whole page. For example, "2024-13-01" is skipped.
            val menuDate: LocalDate? = if (name != null) {
                try {
                    LocalDate.parse(name, DateTimeFormatter.ofPattern("yyyy-MM-dd"))
                } catch (e: Exception) {
                    null
                }
            } else {
                null
            }
            if (menuDate != null) {
                DiningMenu(
                    com.bumptech.glide.c_2.A(menu.id),
                    menu.breakfast ?: "",
                    menu.lunch ?: "",
                    menu.dinner ?: "",
                    menuDate
                )
            } else {
                null
            }
        } ?: emptyList()
        val totalPages = MetaUtils.totalPages(body.meta)
        val meta = ResponseMapper.toDiningMeta(body.meta)
        return SuccessResult(DiningMenusPage(menus, totalPages, meta))
    }

    suspend fun loadNewsArticles(
        page: Int,
        perPage: Int,
        sectionId: Long,
        date: Long?
    ): DataResult {
        val response = try {
            (candidate as NewsApi).getNewsArticles(sectionId, date, page, perPage)
        } catch (e: Exception) {
            return ErrorResult(GenericError)
        }
        if (!response.isSuccessful) {
            return ErrorResult(GenericError)
        }
        val body = response.body() ?: return ErrorResult(GenericError)
        // Missing text fields become empty strings, and missing gallery images become an empty
        // list, so no null values reach the model.
        val articles = body.articles?.map { article ->
            NewsArticle(
                com.bumptech.glide.c_2.A(article.id),
                article.title ?: "",
                article.content ?: "",
                article.contentText ?: "",
                article.timeAgo ?: "",
                article.author ?: "",
                article.authorAvatar ?: "",
                article.coverImage ?: "",
                article.link ?: "",
                article.galleryImages ?: emptyList()
            )
        }
        val list = articles ?: emptyList()
        return SuccessResult(NewsArticlePage(MetaUtils.totalPages(body.meta), list))
    }

    suspend fun loadSubmissionHistories(submissionId: String): DataResult {
        val response = try {
            (candidate as SubmissionApi).getSubmissionHistories(submissionId)
        } catch (e: Exception) {
            return ErrorResult(GenericError)
        }
        if (!response.isSuccessful) {
            return ErrorResult(GenericError)
        }
        val body = response.body() ?: return ErrorResult(GenericError)
        val histories = ArrayList<SubmissionHistory>()
        body.submissionHistories?.map { history ->
            val type = runCatching {
                SubmissionHistoryType.valueOf(history.historyType ?: "")
            }.getOrNull() ?: return ErrorResult(GenericError)
            val id = history.id ?: ""
            val message = history.message
            // unknown values fall back to the published defaults
            val status = runCatching {
                // The value is upper-cased before lookup, so the server's casing does not matter.
                // A missing status resolves to the published default through the fallback.
                SubmissionStatus.valueOf((message?.status ?: "PUBLISHED").uppercase())
            }.getOrDefault(SubmissionStatus.ASSIGNMENT_SUBMISSION_STATUS_PUBLISHED)
            val action = runCatching {
                SubmissionAction.valueOf((message?.action ?: "PUBLISHED").uppercase())
            }.getOrDefault(SubmissionAction.PUBLISHED)
            val attachments = ArrayList<Attachment>()
            message?.attachments?.map { attachment ->
                attachments.add(
                    Attachment(
                        id = attachment.id ?: "",
                        presignedUrl = attachment.url ?: "",
                        fileName = attachment.fileName ?: "",
                        mimeType = attachment.mimeType ?: "",
                        isFlagged = attachment.isFlagged
                    )
                )
            }
            histories.add(
                SubmissionHistory(
                    id,
                    type,
                    SubmissionMessage(
                        action,
                        attachments,
                        message?.author ?: "",
                        message?.content ?: "",
                        message?.feedback ?: "",
                        status
                    ),
                    history.createdAt ?: ""
                )
            )
        }
        // The histories keep the order in which the server returned them.
        return SuccessResult(SubmissionHistories(body.submissionId ?: "", histories))
    }

    suspend fun loadClass(): Any {
        // This assumes a class is already selected. An unset selection or one of a different type
        // throws here.
        val selection = (current as ClassesRepositoryImpl).selectedClass.value as Selection
        val classId = (selection.data as ClassItem).id
        val result = ((candidate as Repository).source as ClassDataSource).load(classId)

        // The two checks are used with opposite polarity: C is treated as "is error" and D as "is
        // success". Keep this in mind when changing either branch.
        if (android.support.v4.media.session.b_2.C(result)) {
            return ErrorState()
        }

        return SuccessState((result as SuccessResult<*>).data)
    }

    suspend fun getSectionMenus(date: Long?, page: Int?, perPage: Int?): Any {
        val sectionId = (candidate as GetCurrentSectionUseCase).invoke().id
        val result = (current as Repository).fetchMenus(sectionId, date, page, perPage)

        if (!android.support.v4.media.session.b_2.D(result)) {
            return ErrorState()
        }

        return SuccessState((result as SuccessResult<*>).data)
    }

    fun createCommandSender(
        scope: CoroutineScope,
        commands: List<String>
    ): SocketCommandSender {
        val listener = SocketListener(scope, commands, current as OkHttpClient, candidate as String)
        return SocketCommandSender(listener)
    }

    fun queryLongValue(key: String): Long? {
        // The single placeholder binds the key, so keys are never spliced into the SQL. The query
        // is released back to Room's pool in finally.
        val query = RoomSQLiteQuery.acquire("SELECT long_value FROM Preference where `key`=?", 1)
        query.bindString(1, key)
        val database = candidate as RoomDatabase
        // The query runs on the caller's thread, and Room's assertion rejects it when the call is
        // made from inside a suspending transaction.
        database.assertNotSuspendingTransaction()
        val cursor = dbQuery(database, query, false)
        try {
            // Both a missing row and a stored SQL NULL return null.
            return if (cursor.moveToFirst() && !cursor.isNull(0)) cursor.getLong(0) else null
        } finally {
            cursor.close()
            query.release()
        }
    }

    fun insertPreference(preference: Preference) {
        val database = candidate as RoomDatabase
        database.assertNotSuspendingTransaction()
        // The insert is committed only if it completes without throwing. Otherwise endTransaction
        // rolls it back.
        database.beginTransaction()
        try {
            (current as EntityInsertAdapter).insert(preference)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    internal fun notifyEventWritten(viewId: String, event: StorageEvent) {
        val monitor: RumMonitor = GlobalRumMonitor.get(current as InternalSdkCore)

        // When the registered monitor is not of the expected type, the notification is silently
        // dropped.
        if (monitor !is AdvancedRumMonitor) {
            return
        }
        val rumMonitor = monitor as DatadogRumMonitor

        when (event) {
            is StorageEvent.Action -> {
                rumMonitor.handleEvent(RumRawEvent.ActionSent(viewId, event.frustrationCount, event.type, event.eventEndTimestampInNanos))
                return
            }

            is StorageEvent.Resource -> {
                rumMonitor.handleEvent(RumRawEvent.ResourceSent(viewId, event.resourceId, event.resourceStopTimestampInNanos))
                return
            }

            is StorageEvent.Error -> {
                rumMonitor.handleEvent(RumRawEvent.ErrorSent(viewId, event.resourceId, event.resourceStopTimestampInNanos))
                return
            }

            is StorageEvent.LongTask -> {
                rumMonitor.handleEvent(RumRawEvent.LongTaskSent(viewId, false))
                return
            }

            is StorageEvent.FrozenFrame -> {
                rumMonitor.handleEvent(RumRawEvent.LongTaskSent(viewId, true))
                return
            }

            else -> return
        }
    }

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun decodeAnimatedImage(
            source: ImageDecoder.Source,
            width: Int,
            height: Int,
            options: Options
        ): Resource<Drawable> {
            val drawable: Drawable = ImageDecoder.decodeDrawable(source, DefaultOnHeaderDecodedListener(width, height, options))
            // Anything other than an animated drawable is rejected, so static images never reach
            // the animated wrapper.
            if (drawable !is AnimatedImageDrawable) {
                throw IOException("Received unexpected drawable type for animated image, failing: $drawable")
            }
            return animatedImageDrawableResource(drawable)
        }
    }
}
