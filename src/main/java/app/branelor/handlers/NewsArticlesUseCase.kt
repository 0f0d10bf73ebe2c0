@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_SUPER_INTERFACE", "OPT_IN_USAGE_ERROR", "UNCHECKED_CAST")

package app.branelor.handlers

import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.TrackOutput
import Xl.a0_2
import androidx.room.util.query
import android.os.IBinder
import android.os.Messenger
import android.os.RemoteException
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.common.ParserException
import calendar.CalendarApi
import calendar.CalendarDates
import calendar.CalendarDatesMapper
import com.branelor.calendar.provider.repository.remote.api.models.CalendarDatesResponse
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.internal.measurement.D1_2
import com.google.android.gms.internal.measurement.F_2
import com.google.android.gms.internal.measurement.S1_2
import com.google.android.gms.internal.measurement.t_2
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import androidx.media3.common.MimeTypes
import androidx.media3.extractor.ts.TsPayloadReader.TrackIdGenerator
import java.io.File
import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.security.SecureRandom
import java.util.Collections
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger
import models.CalendarFilter
import app.model.FormSection as Section
import org.json.JSONException
import app.repository.Repository
import app.result.ApiFailure
import app.result.AnyApiResult as ApiResult
import app.result.ApiSuccess
import results.EmptyResponseError
import app.state.SuccessState as DataState
import app.state.ErrorState
import okhttp3.Response
import app.currentsection.GetCurrentSectionUseCase
import androidx.room.RoomDatabase

/**
 * One class serves many unrelated roles, chosen by `type`. `primary` and `secondary` hold that
 * role's two collaborators. Every method casts them to the types its role expects, so calling a
 * method on an instance built for another role throws ClassCastException.
 */
open class NewsArticlesUseCase :
    androidx.viewbinding.ViewBinding, B0.b0_2, Id.e_2, Rd.a_2, Td.a_2, ul.j_2, d0.n_2, Z2.l {

    /** Selects which of the combined behaviours this instance serves. */
    val type: Int
    var primary: Any? = null
    var secondary: Any? = null

    constructor(type: Int, primary: Any?, secondary: Any?) {
        this.type = type
        this.primary = primary
        this.secondary = secondary
    }

    /**
     * Arguments arrive with secondary before primary. The Boolean is never read; it only gives
     * this overload its own signature.
     */
    constructor(type: Int, secondary: Any?, primary: Any?, swapped: Boolean) {
        this.type = type
        this.secondary = secondary
        this.primary = primary
    }

    /**
     * The flag is not stored, and primary and secondary stay null.
     */
    constructor(type: Int, flag: Boolean) {
        this.type = type
    }

    /**
     * Exactly one of primary and secondary is set: a Messenger for the platform descriptor, or a
     * wrapper for the compat descriptor. Any other descriptor is logged and rejected with
     * RemoteException.
     */
    @Throws(RemoteException::class)
    constructor(binder: IBinder) {
        type = 9
        val interfaceDescriptor = binder.interfaceDescriptor
        if (interfaceDescriptor == "android.os.IMessenger") {
            primary = Messenger(binder)
            secondary = null
        } else {
            if (interfaceDescriptor != "com.google.android.gms.iid.IMessengerCompat") {
                Log.w(
                    "MessengerIpcClient",
                    "Invalid interface descriptor: " + interfaceDescriptor.toString()
                )
                throw RemoteException()
            }
            secondary = Jf.g_2(binder)
            primary = null
        }
    }

    constructor(dataWriter: B1.o_2) {
        type = 13
        primary = dataWriter
        secondary = ud.h_2()
    }

    constructor(file: File, internalLogger: td.d_2) {
        type = 10
        primary = file
        secondary = internalLogger
    }

    constructor(eventMapper: ie.c_2, serializer: ie.d_2) {
        type = 17
        primary = eventMapper
        secondary = serializer
    }

    constructor(repository: Repository, getCurrentSectionUseCase: GetCurrentSectionUseCase) {
        type = 21
        primary = repository
        secondary = getCurrentSectionUseCase
    }

    constructor(api: CalendarApi, mapper: CalendarDatesMapper) {
        type = 29
        primary = api
        secondary = mapper
    }

    constructor(getCurrentSectionUseCase: GetCurrentSectionUseCase, newsRepository: Repository) {
        type = 22
        primary = getCurrentSectionUseCase
        secondary = newsRepository
    }

    /**
     * These are the defaults for roles built from a type alone. Any type not listed gets two fresh
     * AtomicIntegers.
     */
    constructor(type: Int) {
        this.type = type
        when (type) {
            8 -> {
                primary = LinkedHashMap<Any?, Any?>()
                secondary = com.apollographql.apollo.api.CustomScalarAdapters.Builder()
            }
            11 -> {
                // Keys are held weakly, so entries disappear once their keys are collected. The
                // synchronized wrappers lock on themselves, which lets failPendingCallbacks copy
                // each map while holding its lock.
                primary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
                secondary = Collections.synchronizedMap(WeakHashMap<Any?, Any?>())
            }
            12 -> {
                primary = HashMap<String, t_2>()
                secondary = O0.b_2()
            }
            16 -> {
                primary = ConcurrentHashMap<Any?, Any?>()
                secondary = ReferenceQueue<Any>()
            }
            20 -> {
                // The plain object is the lock that guards the map in every work-item method.
                primary = Any()
                secondary = LinkedHashMap<Any?, Any?>()
            }
            27 -> {
                primary = l2.p_2()
                secondary = h3.a_2()
            }
            else -> {
                primary = AtomicInteger()
                secondary = AtomicInteger()
            }
        }
    }

    constructor(sampleRate: Float) {
        type = 15
        val sampleRateProvider = { sampleRate }
        primary = sampleRateProvider
        // The SecureRandom is created only on the first sample that needs a random draw.
        secondary = lazy { SecureRandom() }
    }

    constructor(database: RoomDatabase) {
        type = 0
        primary = database
        secondary = G7.b_2(database, 10)
        G7.d_2(database, 26)
    }

    constructor(formats: List<*>) {
        type = 28
        primary = formats
        // There is one output slot per format, in the same order. createTracks fills these slots.
        secondary = arrayOfNulls<TrackOutput>(formats.size)
    }

    constructor(names: Xe.h_2) {
        type = 18
        val methodName = names.buildMethodName
        val prefix = names.withPrefix
        primary = methodName
        secondary = prefix
    }

    constructor(keyExtractor: G.r_2) {
        type = 7
        primary = keyExtractor
        secondary = LinkedHashMap<Any?, Any?>()
    }

    /** This returns a `List` of tags for the specified work ID.  */
    fun getTagsByWorkSpecId(id: String?): ArrayList<String?> {
        val acquire = androidx.room.RoomSQLiteQuery.acquire("SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?", 1)
        if (id == null) {
            acquire.bindNull(1)
        } else {
            acquire.bindString(1, id)
        }
        val database = primary as RoomDatabase
        database.assertNotSuspendingTransaction()
        // The cursor is closed before the statement is released in finally, so both steps run even
        // if reading rows throws.
        val cursor = query(database, acquire, false, null)
        try {
            // The list is presized to the row count. A NULL tag is kept as a null entry rather
            // than skipped.
            val result: ArrayList<String?> = ArrayList(cursor.count)
            while (cursor.moveToNext()) {
                val item: String?
                if (cursor.isNull(0)) {
                    item = null
                } else {
                    item = cursor.getString(0)
                }
                result.add(item)
            }
            return result
        } finally {
            cursor.close()
            acquire.release()
        }
    }

    suspend fun fetchDatesForRange(
        startDate: Long?,
        year: Int,
        month: Int,
    ): Any {
        // This reads primary as the section use case, which matches the constructor that sets type
        // 22. fetchEventsForRange reads them the other way round, which matches type 21.
        val section = (primary as GetCurrentSectionUseCase).execute() as Section
        val repository = secondary as Repository

        val result = (repository.remoteDataSource as DatesRemoteDataSource)
            .getDates(year, month, section.id, startDate) as ApiResult
        if (!android.support.v4.media.session.b_2.D(result)) {
            return ErrorState()
        }
        return DataState((result as ApiSuccess).data)
    }

    suspend fun fetchEventsForRange(
        endDate: String?,
        startDate: Long?,
        personalizedTranslationColor: Int,
    ): Any {
        val section = (secondary as GetCurrentSectionUseCase).execute() as Section
        val repository = primary as Repository

        val result = (repository.remoteDataSource as EventsRemoteDataSource)
            .getEvents(endDate, startDate, section.id) as ApiResult
        if (android.support.v4.media.session.b_2.C(result)) {
            return ErrorState()
        }
        return DataState((result as ApiSuccess).data)
    }

    /** One page of the current section's news articles (type 22); a date narrows it to that day. */
    suspend fun getArticles(date: Long?, page: Int, perPage: Int): Any {
        val section = (primary as GetCurrentSectionUseCase).execute()
        val repository = secondary as Repository
        // The paged source reads an Outcome (ResultUtils, Outcome.Success), not the call's ApiResult
        return android.support.v4.media.session.b_2.I((repository.source as DelegatingHandler).loadNewsArticles(page, perPage, section.id, date))
    }

    suspend fun getNewsArticles(date: Long?, page: Int, perPage: Int): Any = getArticles(date, page, perPage)

    fun removeWorkItem(id: h4.h_2): Z3.m_2? {
        // Every work-item method locks on primary because the LinkedHashMap itself is not
        // thread-safe. On an instance with no lock object, primary!! throws NullPointerException.
        return synchronized(primary!!) {
            (secondary as LinkedHashMap<h4.h_2, Z3.m_2>).remove(id)
        }
    }

    fun removeWorkItems(workSpecId: String): List<Z3.m_2> {
        return synchronized(primary!!) {
            val inFlightWorkRequests = secondary as LinkedHashMap<h4.h_2, Z3.m_2>
            // Matches are collected first and removed afterwards, because removing from the map
            // while iterating it throws ConcurrentModificationException. The returned list keeps
            // insertion order.
            val removed = LinkedHashMap<h4.h_2, Z3.m_2>()
            for ((key, value) in inFlightWorkRequests) {
                if (key.a == workSpecId) {
                    removed[key] = value
                }
            }
            for (key in removed.keys) {
                (secondary as LinkedHashMap<h4.h_2, Z3.m_2>).remove(key)
            }
            removed.values.toList()
        }
    }

    fun sample(): Boolean {
        // A rate of 0 never samples, and 100 always samples without a draw. Otherwise
        // nextFloat()*100 falls in [0, 100), so a rate of 25 passes draws up to and including 25,
        // about a quarter of calls.
        val sampleRate = getSampleRate()
        return sampleRate != 0.0f &&
            (sampleRate == 100.0f ||
                (secondary as Lazy<SecureRandom>).value.nextFloat() * 100 <= sampleRate)
    }

    fun getOrCreateWorkItem(id: h4.h_2): Z3.m_2 {
        return synchronized(primary!!) {
            val inFlightWorkRequests = secondary as LinkedHashMap<h4.h_2, Z3.m_2>
            // The lookup and insertion share one lock, so two threads never create separate items
            // for the same id.
            var value = inFlightWorkRequests[id]
            if (value == null) {
                value = Z3.m_2(id)
                inFlightWorkRequests[id] = value
            }
            value
        }
    }

    /**
     * Fails the registered callbacks.
     *
     * @param isConnected `true` to fail every callback regardless of its flag
     */
    fun failPendingCallbacks(isConnected: Boolean, status: Status) {
        // Each map is copied under its own lock and the copies are walked afterwards, so callbacks
        // run without holding either lock. When isConnected is true every entry is affected;
        // otherwise only entries whose value is true.
        val inputListeners = primary as Map<*, *>
        val pendingCalls = synchronized(inputListeners) {
            HashMap(inputListeners)
        }
        val outputListeners = secondary as Map<*, *>
        val pendingTasks = synchronized(outputListeners) {
            HashMap(outputListeners)
        }
        for ((key, value) in pendingCalls.entries) {
            if (isConnected || value as Boolean) {
                D1_2.x(key)
                throw NullPointerException()
            }
        }
        for ((key, value) in pendingTasks.entries) {
            if (!isConnected && !(value as Boolean)) {
                continue
            }
            (key as ig.h_2).b(ApiException(status))
        }
    }

    fun resolveValue(
        scope: h4.g_2,
        result: com.google.android.gms.internal.measurement.o_2,
    ): com.google.android.gms.internal.measurement.o_2 {
        // Only r_2 results are dispatched. The handler is looked up by the result's G name, and an
        // unregistered name falls back to the handler in secondary. All other results pass through
        // unchanged.
        S1_2.g(scope)
        if (result is com.google.android.gms.internal.measurement.r_2) {
            val arguments = result.H
            val functions = primary as HashMap<String, t_2>
            val key = result.G
            val function = if (functions.containsKey(key)) functions[key] as t_2 else secondary as t_2
            return function.b(key, scope, arguments)
        }
        return result
    }

    fun registerFunctions(function: t_2) {
        // Every name the function declares maps to that same function. Registering a name again
        // replaces the earlier handler.
        for (name in function.a as ArrayList<F_2>) {
            val key = name.toString()
            (primary as HashMap<String, t_2>)[key] = function
        }
    }

    /**
     * A MATCH_PARENT height resolves to the parent's height minus its vertical padding and this
     * view's vertical margins. For example, parent 800, padding 16+16 and margins 8+8 give 752. A
     * parent that is not a View or that wraps its content cannot supply a height, so the
     * container's value is used.
     */
    fun getHeight(): Int {
        val view = secondary as ExtendedFloatingActionButton
        val height = view.q0
        val container = primary as Cg.j_2

        if (height == ViewGroup.LayoutParams.MATCH_PARENT) {
            if (view.parent !is View) return container.a()

            val parent: View = view.parent as View

            if (parent.layoutParams != null &&
                parent.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
            ) {
                return container.a()
            }

            val paddingVertical: Int = parent.paddingBottom + parent.paddingTop
            var elementMarginVertical = 0

            val lpMargins = view.layoutParams as? ViewGroup.MarginLayoutParams
            if (lpMargins != null) {
                elementMarginVertical = lpMargins.topMargin + lpMargins.bottomMargin
            }

            return parent.height - elementMarginVertical - paddingVertical
        }

        // Any explicit height is returned as is. Zero and WRAP_CONTENT defer to the container.
        if (height != 0 && height != ViewGroup.LayoutParams.WRAP_CONTENT) {
            return height
        }
        return container.a()
    }

    /**
     * Width is always resolved from the parent; no width setting is checked first. For example,
     * parent 400, padding 12+12 and margins 0 give 376.
     */
    fun getWidth(): Int {
        val view = secondary as ExtendedFloatingActionButton
        val container = primary as Cg.j_2

        if (view.parent !is View) return container.b()

        val parent: View = view.parent as View

        if (parent.layoutParams != null &&
            parent.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            return container.b()
        }

        val paddingHorizontal: Int = parent.paddingRight + parent.paddingLeft
        var elementMarginHorizontal = 0

        val lpMargin = view.layoutParams as? ViewGroup.MarginLayoutParams
        if (lpMargin != null) {
            elementMarginHorizontal = lpMargin.leftMargin + lpMargin.rightMargin
        }

        return parent.width - elementMarginHorizontal - paddingHorizontal
    }

    fun getPaddingStart(): Int = (secondary as ExtendedFloatingActionButton).j0

    override fun areCompatible(oldItem: Any?, newItem: Any?): Boolean {
        val keyExtractor = primary as G.r_2
        // Items count as the same when the extractor yields equal keys, whatever their other
        // contents.
        return keyExtractor.b(oldItem) == keyExtractor.b(newItem)
    }

    fun getLayoutParams(): ViewGroup.LayoutParams {
        val extendedFab = secondary as ExtendedFloatingActionButton
        return ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            if (extendedFab.q0 == 0) ViewGroup.LayoutParams.WRAP_CONTENT else extendedFab.q0,
        )
    }

    override fun getRoot(): View = primary as ConstraintLayout

    override fun parse(
        buffer: ByteArray,
        offset: Int,
        length: Int,
        cuesReceivedListener: Z2.k_2,
        outputOptions: l2.c_2,
    ) {
        val parsableByteArray = primary as l2.p_2
        // The limit is set before the position, so the parser sees exactly buffer[offset,
        // offset+length).
        parsableByteArray.E(buffer, offset + length)
        parsableByteArray.G(offset)
        val definedStyles: MutableList<h3.b_2> = ArrayList()

        try {
            // A bad header is rethrown as IllegalArgumentException. The loop below then skips the
            // rest of the header up to the first blank line.
            h3.i_2.validateWebvttHeaderLine(parsableByteArray)
        } catch (e: ParserException) {
            throw IllegalArgumentException(e)
        }
        while (!TextUtils.isEmpty(parsableByteArray.h(dh.e_2.c))) {
        }

        val cues: MutableList<h3.c_2> = ArrayList()
        while (true) {
            // Peek at the next block: 0 = end of input, 1 = note, 2 = style, 3 = cue.
            var blockStart = 0
            var blockType = -1
            while (blockType == -1) {
                blockStart = parsableByteArray.b
                val line = parsableByteArray.h(dh.e_2.c)
                blockType = if (line == null) {
                    0
                } else if ("STYLE" == line) {
                    2
                } else if (line.startsWith("NOTE")) {
                    1
                } else {
                    3
                }
            }
            // The pointer rewinds to the block's first line so each branch reads it again. The
            // style branch, for example, consumes "STYLE" itself.
            parsableByteArray.G(blockStart)

            if (blockType == 0) {
                // Cues are handed to the listener once, only after the whole input has been read.
                androidx.media3.extractor.text.LegacySubtitleUtil.toCuesWithTiming(webvttSubtitle(cues), cuesReceivedListener, outputOptions)
                return
            }

            if (blockType == 1) {
                // A NOTE block is skipped through its terminating blank line.
                while (!TextUtils.isEmpty(parsableByteArray.h(dh.e_2.c))) {
                }
                continue
            }

            if (blockType == 2) {
                // Style blocks are accepted only before the first cue.
                if (!cues.isEmpty()) {
                    throw IllegalArgumentException("A style block was found after the first cue.")
                }
                parsableByteArray.h(dh.e_2.c) // consume the "STYLE" line
                val cssParser = secondary as h3.a_2
                val stringBuilder = cssParser.b
                stringBuilder.setLength(0)
                val styleStart: Int = parsableByteArray.b
                while (!TextUtils.isEmpty(parsableByteArray.h(dh.e_2.c))) {
                }
                val styleInput = cssParser.a
                // The CSS reader shares the same bytes, limited to the end of this style block and
                // started at its first rule, so it never reads into cues.
                styleInput.E(parsableByteArray.a, parsableByteArray.b)
                styleInput.G(styleStart)

                val parsedStyles: MutableList<h3.b_2> = ArrayList()
                while (true) {
                    skipWhitespaceAndComments(styleInput)
                    var className: String? = null
                    // Each rule must start with the 5 characters "::cue". "::cue {" yields an
                    // empty class name, and "::cue(.a)" yields the text between the parentheses.
                    if (styleInput.a() >= 5 && "::cue" == styleInput.s(5, dh.e_2.c)) {
                        val leftoverIndex: Int = styleInput.b
                        val token: String? = parseNextToken(styleInput, stringBuilder)

                        if (token != null) {
                            if ("{" == token) {
                                // The pointer rewinds so the "{" is consumed by the check that
                                // follows the selector.
                                styleInput.G(leftoverIndex)
                                className = ""
                            } else {
                                className = if ("(" == token) {
                                    var index: Int = styleInput.b
                                    val rangeLimit: Int = styleInput.c
                                    var rangeClosed = false
                                    // The scan stops one past ")". Reading index-1-b bytes
                                    // therefore excludes the parenthesis, which the next check
                                    // consumes.
                                    while (index < rangeLimit && !rangeClosed) {
                                        rangeClosed = styleInput.a[index].toInt() == ')'.code
                                        index++
                                    }
                                    styleInput.s(index - 1 - styleInput.b, dh.e_2.c).trim { it <= ' ' }
                                } else {
                                    null
                                }

                                // If there was a selector then a ")" is required.
                                if (")" != parseNextToken(styleInput, stringBuilder)) {
                                    className = null
                                }
                            }
                        }
                    }
                    // The first rule that is not "::cue" or lacks "{" ends parsing of this block;
                    // any later rules in it are ignored.
                    if (className == null || "{" != parseNextToken(styleInput, stringBuilder)) {
                        break
                    }

                    // Parsing selector
                    val selector = h3.b_2()
                    selector.a = ""
                    selector.b = ""
                    selector.c = Collections.emptySet()
                    selector.d = ""
                    selector.e = null
                    selector.g = false
                    selector.i = false
                    selector.j = -1
                    selector.k = -1
                    selector.l = -1
                    selector.m = -1
                    selector.n = -1
                    selector.p = -1
                    selector.q = false

                    if ("" != className) {
                        var selectorAndVoice: String = className

                        // Extracting voice from selector if exists
                        val startingBracket: Int = selectorAndVoice.indexOf('[')
                        if (startingBracket != -1) {
                            val matcher = VOICE_NAME_PATTERN.matcher(selectorAndVoice.substring(startingBracket))
                            if (matcher.matches()) {
                                selector.d = matcher.group(1)!!
                            }
                            selectorAndVoice = selectorAndVoice.substring(0, startingBracket)
                        }

                        // DOT (".") is used to select classes.
                        val tokens = selectorAndVoice.split(".").toTypedArray()
                        // Extracting ID selector if exists
                        val tagAndIdSelector = tokens[0]
                        val idPrefixIndex = tagAndIdSelector.indexOf('#')
                        if (idPrefixIndex != -1) {
                            selector.b = tagAndIdSelector.substring(0, idPrefixIndex)
                            selector.a = tagAndIdSelector.substring(idPrefixIndex + 1)
                        } else {
                            selector.b = tagAndIdSelector
                        }
                        if (tokens.size > 1) {
                            val classCount: Int = tokens.size
                            androidx.media3.common.util.Assertions.checkArgument(classCount <= tokens.size)
                            val subarray = tokens.copyOfRange(1, classCount)
                            selector.c = HashSet(subarray.asList())
                        }
                    }

                    // Parsing the declaration block
                    var blockEnded = false
                    var property: String? = null
                    while (!blockEnded) {
                        // This only peeks. Unless the block has ended, the pointer is restored
                        // before the declaration is read.
                        val currentPointer: Int = styleInput.b
                        property = parseNextToken(styleInput, stringBuilder)
                        blockEnded = property == null || "}" == property
                        if (!blockEnded) {
                            // Restore the pointer after the above validation.
                            styleInput.G(currentPointer)
                            skipWhitespaceAndComments(styleInput)
                            val stylingProperty = parseIdentifier(styleInput, stringBuilder)
                            // A declaration needs a non-empty property name followed by ':', or it
                            // is skipped.
                            if ("" != stylingProperty && ":" == parseNextToken(styleInput, stringBuilder)) {
                                skipWhitespaceAndComments(styleInput)

                                val valueBuilder = StringBuilder()
                                var valueParsed = false
                                var value: String? = null
                                while (!valueParsed) {
                                    val pointerBeforeToken: Int = styleInput.b
                                    // If the input ends mid-value, value stays null and the
                                    // declaration is dropped.
                                    val token = parseNextToken(styleInput, stringBuilder) ?: break
                                    if ("}" != token && ";" != token) {
                                        valueBuilder.append(token)
                                    } else {
                                        // Restore the pointer to parse the end token below.
                                        styleInput.G(pointerBeforeToken)
                                        valueParsed = true
                                        value = valueBuilder.toString()
                                    }
                                }

                                // An empty value is dropped. A value must end in ';' or '}', and a
                                // '}' is left unread so the outer loop sees the end of the block.
                                if (value != null && "" != value) {
                                    val potentialEndToken: Int = styleInput.b
                                    val endToken = parseNextToken(styleInput, stringBuilder)
                                    var validEnd = true
                                    if (";" != endToken) {
                                        if ("}" == endToken) {
                                            // Move back so the next loop sees the end of the block.
                                            styleInput.G(potentialEndToken)
                                        } else {
                                            validEnd = false
                                        }
                                    }

                                    if (validEnd) {
                                        // Unknown properties are ignored. Unrecognised values
                                        // leave the field at its unset default; ruby-position, for
                                        // example, becomes 1 for "over", 2 for "under", and stays
                                        // -1 otherwise.
                                        when (stylingProperty) {
                                            "color" -> {
                                                selector.f = androidx.media3.common.util.ColorParser.parseCssColor(value)
                                                selector.g = true
                                            }
                                            "background-color" -> {
                                                selector.h = androidx.media3.common.util.ColorParser.parseCssColor(value)
                                                selector.i = true
                                            }
                                            "ruby-position" -> {
                                                if ("over" == value) {
                                                    selector.p = 1
                                                } else if ("under" == value) {
                                                    selector.p = 2
                                                }
                                            }
                                            "text-combine-upright" -> {
                                                // "all" or any value starting with "digits", such as
                                                // "digits 2", turns this on.
                                                selector.q = "all" == value || value.startsWith("digits")
                                            }
                                            "text-decoration" -> {
                                                if ("underline" == value) {
                                                    selector.k = 1
                                                }
                                            }
                                            "font-family" -> {
                                                selector.e = com.google.common.base.Ascii.toLowerCase(value)
                                            }
                                            "font-weight" -> {
                                                if ("bold" == value) {
                                                    selector.l = 1
                                                }
                                            }
                                            "font-style" -> {
                                                if ("italic" == value) {
                                                    selector.m = 1
                                                }
                                            }
                                            "font-size" -> {
                                                // "12px" gives n=1 and o=12.0, "em" gives 2, and "%"
                                                // gives 3. A non-matching size is logged and ignored
                                                // rather than thrown.
                                                val fontSize = com.google.common.base.Ascii.toLowerCase(value)
                                                val matcher = FONT_SIZE_PATTERN.matcher(fontSize)
                                                if (!matcher.matches()) {
                                                    androidx.media3.common.util.Log.w(
                                                        "WebvttCssParser",
                                                        "Invalid font-size: '$value'."
                                                    )
                                                } else {
                                                    when (matcher.group(2)!!) {
                                                        "%" -> selector.n = 3
                                                        "em" -> selector.n = 2
                                                        "px" -> selector.n = 1
                                                        else -> throw IllegalStateException()
                                                    }
                                                    selector.o = matcher.group(1)!!.toFloat()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // A selector is kept only if its block closed with '}'. One cut off by the end
                    // of input is dropped.
                    if ("}" == property) {
                        parsedStyles.add(selector)
                    }
                }
                // Styles accumulate across all style blocks and are offered to every cue that
                // follows.
                definedStyles.addAll(parsedStyles)
                continue
            }

            if (blockType == 3) {
                val cueHeaderPattern = h3.h_2.CUE_HEADER_PATTERN
                val charset = dh.e_2.c
                val line = parsableByteArray.h(charset)
                var cue: h3.c_2? = null
                if (line != null) {
                    val matcher = cueHeaderPattern.matcher(line)
                    // If neither the first nor the second line is a cue header, both lines are
                    // consumed and the block yields no cue.
                    if (matcher.matches()) {
                        cue = parseCue(null, matcher, parsableByteArray, definedStyles)
                    } else {
                        // The first line may be a cue identifier followed by the header.
                        val identifierLine: String? = parsableByteArray.h(charset)
                        if (identifierLine != null) {
                            val cueHeaderMatcher = cueHeaderPattern.matcher(identifierLine)
                            if (cueHeaderMatcher.matches()) {
                                cue = parseCue(
                                    line.trim { it <= ' ' },
                                    cueHeaderMatcher,
                                    parsableByteArray,
                                    definedStyles
                                )
                            }
                        }
                    }
                }
                if (cue != null) {
                    cues.add(cue)
                }
            }
        }
    }

    override fun getMetadataFile(file: File): File? {
        return null
    }

    override fun getWritableFile(): File {
        val file = primary as File
        val parentFile = file.parentFile
        if (parentFile != null) {
            parentFile.mkdirs()
        }
        return file
    }

    override fun onResponse(call: ul.i_2, rawResponse: Response) {
        val callback = primary as Xl.h_2
        val okHttpCall = secondary as Xl.A_2

        val response: retrofit2.Response<*> = try {
            okHttpCall.c(rawResponse)
        } catch (e: Throwable) {
            throwIfFatal(e)
            try {
                callback.d(okHttpCall, e)
            } catch (t: Throwable) {
                throwIfFatal(t)
                t.printStackTrace()
            }
            return
        }
        try {
            callback.c(okHttpCall, response)
        } catch (t: Throwable) {
            throwIfFatal(t)
            t.printStackTrace()
        }
    }

    override fun getUserInfo(): ud.h_2 {
        return secondary as ud.h_2
    }

    override fun onFailure(call: ul.i_2, exception: IOException) {
        try {
            (primary as Xl.h_2).d(secondary as Xl.A_2, exception)
        } catch (t: Throwable) {
            throwIfFatal(t)
            t.printStackTrace()
        }
    }

    fun getPaddingEnd(): Int = (secondary as ExtendedFloatingActionButton).i0

    override fun getSlotsToRetain(events: B0.a0_2) {
        val messageTypeCountMap = secondary as LinkedHashMap<Any?, Int>

        // Counts restart on every call, so the cap applies per batch. At most 7 events of each
        // message type survive; the 8th and later are removed in place, and the survivors keep
        // their order.
        messageTypeCountMap.clear()

        val iterator = events.G.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val messageType = (primary as G.r_2).b(item)
            val count = messageTypeCountMap[messageType] ?: 0

            // Drop the event once seven of the same type have been kept
            if (count == 7) {
                iterator.remove()
                continue
            }

            messageTypeCountMap[messageType] = count + 1
        }
    }

    override fun getReadableFile(excludeFiles: Set<File>): File? {
        val file = primary as File
        val parentFile = file.parentFile
        if (parentFile != null) {
            parentFile.mkdirs()
        }
        // Null means the only file is excluded.
        return if (excludeFiles.contains(file)) null else file
    }

    override fun getRootDir(): File? {
        return null
    }

    @Throws(JSONException::class)
    override fun serialize(model: Any): String? {
        // A model that maps to null yields null without calling the serializer.
        val mapped = (primary as Wd.a_2).a(model) ?: return null
        return (secondary as Td.a_2).r(mapped)
    }

    override fun getCueReplacementBehavior(): Int = 1

    fun t(scope: d0.b_2, value: Any?): Any? {
        return (primary as Function2<Any?, Any?, Any?>).invoke(scope, value)
    }

    override fun toString(): String {
        return when (type) {
            // Only type 1 has its own text form; every other type uses the default.
            1 -> "Bounds{lower=" + (primary as s1.f_2) + " upper=" + (secondary as s1.f_2) + "}"
            else -> super.toString()
        }
    }

    fun u(userInfo: ud.h_2) {
        // The value is stored before it is forwarded, so l() already returns it while the listener
        // runs.
        secondary = userInfo
        (primary as Hd.g_2).e(userInfo)
    }

    fun build(): J4.g_2 {
        return (secondary as com.apollographql.apollo.api.CustomScalarAdapters.Builder).apply {
            (primary as LinkedHashMap<String, com.apollographql.apollo.api.Adapter<Any?>>).forEach { (name, adapter) -> add(name, adapter) }
        }.build()
    }

    fun containsWorkItem(id: h4.h_2): Boolean {
        return synchronized(primary!!) {
            (secondary as LinkedHashMap<h4.h_2, Z3.m_2>).containsKey(id)
        }
    }

    fun createTracks(extractorOutput: ExtractorOutput, idGenerator: TrackIdGenerator) {
        var index = 0
        while (true) {
            // One track is created per format, in list order. The check below requires every
            // format to be CEA-608 or CEA-708.
            val outputs = secondary as Array<TrackOutput?>
            if (index >= outputs.size) {
                return
            }
            idGenerator.generateNewId()
            idGenerator.trackId
            val output = extractorOutput.track(idGenerator.trackId, 3)
            val format = (primary as List<*>)[index] as i2.q_2
            val mimeType = format.n
            val isClosedCaption =
                "application/cea-608" == mimeType || "application/cea-708" == mimeType
            androidx.media3.common.util.Assertions.checkArgument(isClosedCaption, "Invalid closed caption MIME type provided: $mimeType")
            var id = format.a
            // A format without its own id takes the generator's current one.
            if (id == null) {
                idGenerator.formatId
                id = idGenerator.formatId
            }
            val builder = i2.p_2()
            builder.a = id
            builder.m = MimeTypes.normalizeMimeType(mimeType!!)
            builder.e = format.e
            builder.d = format.d
            builder.F = format.G
            builder.p = format.q
            output.c(builder.build())
            outputs[index] = output
            index++
        }
    }

    suspend fun fetchCalendarDatesByFilters(
        startDate: Long,
        filters: List<CalendarFilter>,
        personalizedTranslationColor: Int,
    ): Any {
        val empty = EmptyResponseError

        // For example, ids 4 and 9 give "[4,9]". An empty filter list passes null.
        val types: String? =
            if (filters.isEmpty()) null else filters.map { it.id }.joinToString(",", "[", "]")
        // A thrown call, an unsuccessful response and a missing body all collapse to the same
        // ApiFailure(EmptyResponseError).
        val response = try {
            (primary as CalendarApi).getCalendarDates(
                startDate,
                types,
                personalizedTranslationColor
            ) as retrofit2.Response<*>
        } catch (e: Exception) {
            return ApiFailure(empty)
        }

        if (!response.isSuccessful) {
            return ApiFailure(empty)
        }
        val calendarDates = response.body() as CalendarDatesResponse? ?: return ApiFailure(empty)

        // Only the keys of the dates map are kept, in map order. A missing map or dates entry
        // gives an empty list.
        val dates = calendarDates.datesMap?.dates?.keys?.toList()
        return ApiSuccess(CalendarDates(dates ?: emptyList()))
    }

    /** Returns the configured sample rate, clamped to the range 0..100. */
    fun getSampleRate(): Float {
        // Out-of-range rates are logged at WARN and clamped. For example, -5 becomes 0, 150
        // becomes 100, and 42.5 is returned unchanged.
        var sampleRate = (primary as () -> Number).invoke().toFloat()
        var clampedRate = 0.0f
        val target = td.c_2.USER
        val level = td.b_2.WARN
        if (sampleRate < 0.0f) {
            td.a_2.b.log(level, target, { "Sample rate value provided $sampleRate is below 0, setting it to 0." })
            sampleRate = clampedRate
        } else {
            clampedRate = 100.0f
            if (sampleRate > 100.0f) {
                td.a_2.b.log(level, target, { "Sample rate value provided $sampleRate is above 100, setting it to 100." })
                sampleRate = clampedRate
            }
        }
        return sampleRate
    }

    // The library interfaces' members the branches above have no code of their own for: the
    // single-file orchestrator's file lists, the user info setters, and the saver's restore half.
    override fun getAllFiles(): List<File> = listOf(getWritableFile())

    override fun getFlushableFiles(): List<File> = getAllFiles()

    override fun decrementAndGetPendingFilesCount(): Int = 0

    override fun setUserInfo(id: String, name: String?, email: String?, extraInfo: Map<String, Any?>) =
        u(ud.h_2(anonymousId = getUserInfo().anonymousId, id = id, name = name, email = email, additionalProperties = extraInfo))

    override fun setAnonymousId(id: String?) = u(getUserInfo().copy(anonymousId = id))

    override fun addUserProperties(properties: Map<String, Any?>) =
        u(getUserInfo().copy(additionalProperties = getUserInfo().additionalProperties + properties))

    override fun clearUserInfo() = u(ud.h_2())

    override fun d0.b_2.save(value: Any?): Any? = t(this, value)

    override fun restore(value: Any): Any? = (secondary as Function1<Any?, Any?>).invoke(value)
}
