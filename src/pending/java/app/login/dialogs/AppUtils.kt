package app.login.dialogs

import alerts.ConfirmDialogBuilder
import alignments.AlignmentLine
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.VerticalAlignElement
import async.TaskLauncher
import backpress.BackDispatcherOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import common.CanvasRestart
import common.DecaySpec
import common.LogLevels
import composition.ComposerDefaults
import composition.ComposerUtils
import composition.GroupComposer
import composition.NodeApplier
import composition.SlotCursor
import constraints.CustomAttribute
import decay.SplineDecay
import density.DensityInfo
import drawables.DrawableTints
import app.serialization.BooleanExtKt
import flinging.FlingSpec
import flows.DataStream
import fonts.FontWeights
import htmlconnect.HtmlConnector
import htmlnodes.HtmlDocument
import htmlselect.FirstMatchCollector
import htmltext.StringBuilders
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.text.Normalizer
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.reflect.KClass
import layouts.ArrangementSpec
import layouts.Arrangements
import layouts.ColumnPolicies
import layouts.Padding
import layouts.RowPolicies
import lazylists.LazyListLayout
import lifecycle.LifecycleScopes
import lifecycle.StoreHolder
import lifecycle.StoreKey
import lists.LazyRowRestart
import lists.ListScrollState
import lists.ScrollStateInitializer
import locals.CompositionLocals
import logging.Logger
import material.RadioButtons
import material.Texts
import modifiers.AlignmentValue
import modifiers.Alignments
import modifiers.EmptyModifier
import modifiers.ModifierMaterializer
import modifiers.UiModifier
import nodes.LayoutNodeWrapper
import nodes.NodeOperations
import nodesupport.CompositeKeyUpdater
import notifications.NotificationChannelAccess
import notifications.NotificationGroupLookup
import notifications.NotificationManagerWrapper
import notifications.NotificationStatus
import observers.DialogActionListener
import app.flow.ScopedFlowTask
import responses.ApiResponse
import restarts.RadioRowRestart
import app.result.AnyApiResult as ApiResult
import app.result.ApiFailure as Failure
import results.GenericError
import results.NotFound
import app.result.ApiSuccess as Success
import results.Unauthorized
import results.ValidationError
import rumjson.CellularJson
import screens.ResultLauncher
import screens.ScreenFragment
import support.SharedHelpers
import telemetry.Connectivity
import telemetry.ConnectivityInterface
import telemetry.ConnectivityStatus
import telemetry.EventContext
import telemetry.LongTaskEventSession
import telemetry.LongTaskSessionType
import telemetry.ReplayStats
import telemetry.Ssl
import textlayout.ParagraphRange
import textpatterns.ExtractPatterns
import textutil.StringUtils
import viewcompat.ViewAlphaAccess
import app.ui.binding.DiningMenuItemBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object AppUtils {

fun formatIsoDate(isoDate: String, forDisplay: Boolean = false, isUtc: Boolean = true): String {
    try {
        // With isUtc set, an input that has no zone is read as UTC. Otherwise it is read in the
        // device zone.
        val timeZone = if (isUtc) TimeZone.getTimeZone("UTC") else null
        val systemTz = TimeZone.getDefault()
        val parseTz = timeZone ?: systemTz
        
        // This returns null when no candidate pattern fits. In that case the calendar keeps the
        // current time, so bad input is formatted as "now" rather than raising an error.
        val date = parseDateLenient(isoDate, parseTz)
            
        val cal = Calendar.getInstance(if (isUtc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault())
        if (date != null) {
            cal.time = date
        }
        // Switching the zone after setting the time converts the same instant into the device's
        // local wall time for formatting.
        cal.timeZone = TimeZone.getDefault()
        
        val navUi = api.Navigation.dateFormats()
        val pattern = if (forDisplay) navUi.displayPattern() else navUi.defaultPattern()
        val sdf = SimpleDateFormat(pattern.toString(), Locale.getDefault())
        return sdf.format(cal.time)
    } catch (e: ParseException) {
        Logger.logError(e.message ?: "")
        return ""
    }
}

/**
 * Patterns are tried in order and the first one that parses wins. SimpleDateFormat.parse only
 * needs a matching prefix, so an earlier, shorter pattern can accept a longer input and drop its
 * fractional or zone part. For example, "2020-01-02T03:04:05Z" is matched by the first pattern, so
 * the 'Z' is ignored and the configured zone is used. A null input returns null.
 */
fun parseDateLenient(isoDate: String?, timeZone: TimeZone): Date? {
    if (isoDate == null) return null
    val candidates = arrayOf(
        "yyyy-MM-dd'T'HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ss'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'",
        "yyyy-MM-dd'T'HH:mm:ss.S'Z'",
        "yyyy-MM-dd HH:mm:ss",
        "yyyy-MM-dd'T'HH:mm:ssZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSSZ",
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ"
    )
    for (pattern in candidates) {
        try {
            val sdf = SimpleDateFormat(pattern, Locale.getDefault())
            sdf.timeZone = timeZone
            return sdf.parse(isoDate)
        } catch (_: ParseException) {
        }
    }
    return null
}

fun parseUtcDate(dateString: String?): Date? =
    parseDateLenient(dateString, TimeZone.getTimeZone("UTC"))

fun parseDateOnly(dateString: String): Calendar {
    val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    val calendar = Calendar.getInstance()
    try {
        // If parsing fails, the calendar keeps the current date and time, and the error is only
        // logged.
        calendar.time = sdf.parse(dateString)
    } catch (e: ParseException) {
        Logger.logError(e.message ?: "")
    }
    return calendar
}

fun parseMicrosecondDate(dateString: String): Calendar {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'", Locale.getDefault())
    sdf.timeZone = TimeZone.getTimeZone("UTC")
    val calendar = Calendar.getInstance()
    try {
        // An unparseable or null result falls back to the current time, and the value is then
        // shown in the device zone.
        calendar.time = sdf.parse(dateString) ?: Date()
    } catch (e: Exception) {
        Logger.logError(e.message ?: "")
    }
    calendar.timeZone = TimeZone.getDefault()
    return calendar
}

fun formatCalendarIso(calendar: Calendar): String {
    val sdf = SimpleDateFormat(api.Navigation.dateFormats().timePattern(), Locale.getDefault())
    return sdf.format(calendar.time)
}

fun formatCalendarWithPattern(calendar: Calendar): String {
    val sdf = SimpleDateFormat(api.Navigation.dateFormats().datePattern(), Locale.getDefault())
    return sdf.format(calendar.time)
}

fun convertIsoToLocal(isoDate: String): String {
    try {
        val utcTz = TimeZone.getTimeZone("UTC")
        // getTimeZone never returns null, so the fallback here is never used.
        val date = parseIsoDate(isoDate, utcTz ?: TimeZone.getDefault())
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        if (date != null) {
            calendar.time = date
        }
        calendar.timeZone = TimeZone.getDefault()
        val sdf = SimpleDateFormat(api.Navigation.dateFormats().timePattern(), Locale.getDefault())
        return sdf.format(calendar.time)
    } catch (e: ParseException) {
        Logger.logError(e.message ?: "")
        return ""
    }
}

fun parseIsoDate(isoDate: String?, timeZone: TimeZone): Date? {
    // The plain seconds pattern is tried first. Only a ParseException falls through to the lenient
    // list, which means a null input reaches the lenient path only if parse throws ParseException
    // for it.
    val withoutMs = try {
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            sdf.timeZone = timeZone
            sdf.parse(isoDate)
        } catch (_: ParseException) {
            parseDateLenient(isoDate, timeZone)
        }
    return withoutMs
}

fun formatDateWithPattern(isoDate: String, pattern: String): String {
    return try {
        val systemTz = TimeZone.getDefault()
        // The input is parsed in the device zone, not in UTC, so a value with no zone is treated
        // as local time.
        val date = parseDateLenient(isoDate, systemTz)
        val cal = Calendar.getInstance(TimeZone.getDefault())
        if (date != null) {
            cal.time = date
        }
        cal.timeZone = TimeZone.getDefault()
        api.Navigation.dateFormats()
        val sdf = SimpleDateFormat(pattern.toString(), Locale.getDefault())
        sdf.format(cal.time)
    } catch (e: ParseException) {
        Logger.logError(e.message ?: "")
        ""
    }
}

fun getPicturesFile(context: Context, fileName: String): File {
    val dirPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    if (dirPath != null) {
        if (!dirPath.exists()) {
            if (!dirPath.mkdirs()) {
                Logger.logWithTag("Main", "failed to create directory")
            }
        }
    }
    // When the pictures directory is unavailable, the path starts with the literal text "null".
    val path = "${dirPath?.path}${File.separator}$fileName"
    return File(path)
}

fun saveBitmapAsJpeg(bitmap: Bitmap, fileNameToSave: String, externalFilesDir: String): File? {
    var file: File? = null
    try {
        file = File("$externalFilesDir${File.separator}$fileNameToSave")
        // createNewFile does nothing if the file exists. The stream below then overwrites the file
        // from the start.
        file.createNewFile()
        val compressFormat = Bitmap.CompressFormat.JPEG
        val quality = 100
        val bos = ByteArrayOutputStream()
        // Quality 100 is the maximum for JPEG. The whole image is buffered in memory before any
        // write happens.
        bitmap.compress(compressFormat, quality, bos)
        val bitmapData = bos.toByteArray()
        val fos = FileOutputStream(file)
        fos.write(bitmapData)
        fos.flush()
        fos.close()
    } catch (e: Exception) {
    }
    // The File is returned even when an exception happened after it was created, so callers may
    // receive a path that is empty or partly written.
    return file
}

fun extractLastMatch(input: String?): String {
    val pattern = ExtractPatterns.PATTERN
    val matcher = pattern.matcher(input ?: "")
    var lastMatch: String? = ""
    // Only the final match survives the loop. It is then checked again against the whole pattern,
    // because a match found by find() need not satisfy matches().
    while (matcher.find()) {
        lastMatch = matcher.group()
    }
    if (lastMatch == null || lastMatch.isEmpty() || !ExtractPatterns.PATTERN.matcher(lastMatch).matches()) {
        lastMatch = null
    }
    return lastMatch ?: ""
}

fun stripDiacritics(input: CharSequence): String {
    // NFD splits accented letters into a base letter plus combining marks, so removing the marks
    // leaves the base letter. For example "é" becomes "e".
    val normalized = Normalizer.normalize(input, Normalizer.Form.NFD)
    val pattern = Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    return pattern.matcher(normalized).replaceAll("")
}

fun resolveThemeColor(context: Context, themeAttr: Int): Int {
    val value = TypedValue()
    context.theme.resolveAttribute(themeAttr, value, true)
    // value.data holds a packed color only when the attribute resolves to a color. For a reference
    // to a color-state resource it holds something else.
    return value.data
}

fun DataStream.observeWhenStarted(
    lifecycleOwner: StoreHolder,
    state: StoreKey = StoreKey.STARTED,
    wantOnce: Boolean = true,
    observer: suspend (Any?) -> Unit,
) {
    // The mode value 3 and the nulls are passed through unchanged. Collection is tied to the
    // owner's scope, so it ends when that scope does.
    TaskLauncher.launch(
        LifecycleScopes.scopeOf(lifecycleOwner),
        null,
        null,
        ScopedFlowTask(lifecycleOwner, state, wantOnce, this, observer, null),
        3
    )
}

fun getAlignmentLine(node: LayoutNodeWrapper, line: AlignmentLine): Int {
    val child = node.child()
    if (child == null) {
        throw IllegalStateException("Child of $node cannot be null when calculating alignment line")
        // This line is reached only if throwIllegalState returns. The explicit throw keeps child
        // non-null for the compiler in the code below.
        throw NullPointerException()
    }
    val map = node.alignmentResults().lines()
    if (map.containsKey(line)) {
        val value = node.alignmentResults().lines()[line] as Int?
        return value ?: Int.MIN_VALUE
    }
    val position = child.alignmentOf(line)
    if (position == Int.MIN_VALUE) {
        return Int.MIN_VALUE
    }
    // The flags are raised only for the duration of placeChildren() and lowered right after it.
    // Placement code can therefore tell that this pass exists to measure alignment rather than to
    // do a real layout.
    child.isPlacingForAlignment = true
    node.isPlacingChildForAlignment = true
    node.placeChildren()
    child.isPlacingForAlignment = false
    node.isPlacingChildForAlignment = false
    // This test is always true for a parameter typed AlignmentLine, so the low 32 bits of the
    // packed position are always the ones added.
    val size = line is AlignmentLine
    // The packed position keeps x in the high 32 bits and y in the low 32 bits
    return position + (if (size) (child.packedPosition() and 0x00000000ffffffffL).toInt() else (child.packedPosition() shr 32).toInt())
}

fun dpToPx(dp: Int): Int {
    // The value is truncated rather than rounded. For example, 3 dp at density 2.625 gives 7.875,
    // which becomes 7 px.
    return (dp * Resources.getSystem().displayMetrics.density).toInt()
}

fun isInvalidEmail(email: String): Boolean {
    val pattern = Patterns.EMAIL_ADDRESS
    val isMatch = pattern.matcher(email).matches()
    return !isMatch
}

fun isInvalidPhone(phone: String): Boolean {
    val pattern = Patterns.PHONE
    val isMatch = pattern.matcher(phone).matches()
    // Both checks must pass: the number must match the PHONE pattern and be exactly 10 characters
    // long. Any formatting characters count toward the length, so "555-123-4567" is rejected.
    val isLengthValid = phone.length == 10 && isMatch
    return !isLengthValid
}

fun setOnBackPressedOwner(view: View, onBackPressedDispatcherOwner: BackDispatcherOwner) {
    view.setTag(R.id.on_back_pressed_dispatcher_owner, onBackPressedDispatcherOwner)
}

fun isPackageEnabled(context: Context, packageName: String): Boolean {
    var state = false
    if (com.bumptech.glide.c_2.r(packageName)) {
        try {
            // This call is only a presence check. A missing package returns false before
            // getApplicationInfo is reached.
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (ex: PackageManager.NameNotFoundException) {
            return state
        }
        val applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
        if (applicationInfo.enabled) {
            state = true
        }
    }
    return state
}

fun resolveGoogleDocsUrl(url: String): String? {
    if (isGoogleDriveUrl(url)) {
        // The page's og:title is used when one is present. Otherwise the collapsed <title> text is
        // used, and the URL itself is returned on any error.
        return extractPageTitle(url)
    } else if (StringUtils.hasPrefix(url, "https://docs.google.com", false)) {
        return extractPageTitle(url)
    }
    return url
}

fun extractPageTitle(url: String?): String? {
    var text = ""
    val connection = try {
        val doc = HtmlConnector.connect(url)
        val jds = doc.fetchDocument()
        val metaTags = jds.select("meta[property=og:title]")
        // The first og:title meta tag that has content wins. If every such tag lacks content, the
        // result is an empty string and there is no fallback to <title>.
        if (!metaTags.isEmpty()) {
            for (h in metaTags) {
                if (h.hasAttr("content")) {
                    text = h.attr("content")
                    break
                }
            }
        } else {
            val head = jds.head()
            val text2 = FirstMatchCollector(HtmlDocument.TITLE_EVALUATOR).find(head, head)
            if (text2 != null) {
                val rawTitle = text2.text()
                val builder = StringBuilders.borrowBuilder()
                StringBuilders.appendNormalisedWhitespace(rawTitle, builder, false)
                text = StringBuilders.releaseBuilder(builder).trim()
            }
        }
        text
    } catch (e: Exception) {
        Logger.logError(e.message ?: text)
        url
    }
    return connection
}

fun isGoogleDriveUrl(url: String): Boolean {
    return StringUtils.hasPrefix(url, "https://drive.google.com", false)
}

fun isNullOrEmptyList(value: List<*>?): Boolean {
    return com.bumptech.glide.c_2.s(value) || BooleanExtKt.orFalse(value?.isEmpty())
}

fun parseConnectivity(jsonObject: JsonObject): Connectivity {
    try {
        val lowercased = jsonObject.get("status").asString
        // first() throws NoSuchElementException for an unknown value. That exception is not among
        // the caught types, so it escapes without being wrapped in JsonParseException.
        val status = ConnectivityStatus.values().first { res ->
            res.jsonValue == lowercased
        }
        val lowercased2 = jsonObject.get("interfaces").asJsonArray
        val interfaces = lowercased2.map { interfaceJson ->
            val interfaceValue = interfaceJson.asString
            ConnectivityInterface.values().first { res -> res.jsonValue == interfaceValue }
        }
        val maybeCellular = jsonObject.get("cellular")
        // A missing "cellular" key gives a null value. A JSON null has no asJsonObject and throws
        // IllegalStateException, which becomes a JsonParseException.
        return Connectivity(status, interfaces, maybeCellular?.let { CellularJson.fromJsonObject(it.asJsonObject) })
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Connectivity", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Connectivity", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Connectivity", e)
    }
}

fun parseSsl(jsonObject: JsonObject): Ssl {
    try {
        val duration = jsonObject.get("duration").asLong
        val start = jsonObject.get("start").asLong
        return Ssl(duration, start)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Ssl", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Ssl", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Ssl", e)
    }
}

fun parseContext(jsonObject: JsonObject): EventContext {
    try {
        val properties = LinkedHashMap<String, Any?>()
        for (entry in jsonObject.entrySet()) {
            // Values are stored as raw JsonElement objects, with no conversion to Kotlin types.
            properties[entry.key] = entry.value
        }
        return EventContext(properties)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Context", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Context", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Context", e)
    }
}

fun parseReplayStats(jsonObject: JsonObject): ReplayStats {
    try {
        val maybeRecordsCount = jsonObject.get("records_count")
        // An absent key gives null. A non-numeric value raises an error that is rethrown as
        // JsonParseException.
        val recordsCount = if (maybeRecordsCount == null) null else maybeRecordsCount.asLong
        val maybeSegmentsCount = jsonObject.get("segments_count")
        val segmentsCount = if (maybeSegmentsCount == null) null else maybeSegmentsCount.asLong
        val maybeSegmentsTotalRawSize = jsonObject.get("segments_total_raw_size")
        val segmentsTotalRawSize =
            if (maybeSegmentsTotalRawSize == null) null else maybeSegmentsTotalRawSize.asLong
        return ReplayStats(recordsCount, segmentsCount, segmentsTotalRawSize)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type ReplayStats", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type ReplayStats", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type ReplayStats", e)
    }
}

fun parseLongTaskEventSession(jsonObject: JsonObject): LongTaskEventSession {
    try {
        val id = jsonObject.get("id").asString
        val lowercased = jsonObject.get("type").asString
        val type = LongTaskSessionType.values().first { res -> res.jsonValue == lowercased }
        val hasReplay = jsonObject.get("has_replay")
        // has_replay is optional in the same way as the counts above.
        val maybeHasReplay = if (hasReplay == null) null else hasReplay.asBoolean
        return LongTaskEventSession(id, type, maybeHasReplay)
    } catch (e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
    } catch (e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
    } catch (e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
    }
}

fun parseDateTimeOrEmpty(isoDate: String): String {
    api.Navigation.dateFormats()
    val rawDate = try {
            TimeZone.getTimeZone("UTC")
            val parseTz = TimeZone.getDefault()
            val date = parseIsoDate(isoDate, parseTz)
            val calendar = Calendar.getInstance(TimeZone.getDefault())
            if (date != null) {
                calendar.time = date
            }
            calendar.timeZone = TimeZone.getDefault()
            val sdf2 = SimpleDateFormat(api.Navigation.dateFormats().longDatePattern().toString(), Locale.getDefault())
            sdf2.format(calendar.time)
        } catch (e: ParseException) {
            Logger.logError(e.message ?: "")
            ""
        }
    api.Navigation.dateFormats()
    val parsedDate = convertIsoToLocal(isoDate)
    // The first part is the long date, read with the input taken as local time. The second part is
    // the time, read with the input taken as UTC, so the two parts can disagree for an input that
    // has no zone.
    return "$rawDate at $parsedDate"
}

fun formatDateTimeOrDefault(isoDate: String): String {
    var connection = "Unknown"
    // The "Unknown" default is kept whenever this check or the parsing fails.
    if (com.bumptech.glide.c_2.r(isoDate)) {
        try {
            val date = parseUtcDate(isoDate)
            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }
            calendar.timeZone = TimeZone.getDefault()
            val sdf2 = SimpleDateFormat(api.Navigation.dateFormats().datePattern().toString(), Locale.getDefault())
            connection = sdf2.format(calendar.time)
        } catch (e: ParseException) {
            Logger.logError(e.message ?: "")
        }
    }
    return connection
}

fun formatDateOnlyOrUnknown(isoDate: String?): String {
    return try {
        // A null input becomes "", which fails to parse and therefore yields "Unknown".
        val date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(isoDate ?: "")
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        val sdf = SimpleDateFormat(api.Navigation.dateFormats().datePattern(), Locale.getDefault())
        sdf.format(calendar.time)
    } catch (e: ParseException) {
        Logger.logError(e.message ?: "")
        "Unknown"
    }
}

fun formatLocalDateOrDefault(isoDate: String, useDisplayPattern: Boolean): String {
    val connection = com.bumptech.glide.c_2.r(isoDate)
    var dateDisplay = "Unknown"
    if (connection) {
        try {
            val date = parseUtcDate(isoDate)
            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }
            calendar.timeZone = TimeZone.getDefault()
            val navUi = api.Navigation.dateFormats()
            val pattern = if (useDisplayPattern) navUi.displayPattern() else navUi.defaultPattern()
            val sdf = SimpleDateFormat(pattern.toString(), Locale.getDefault())
            dateDisplay = sdf.format(calendar.time)
        } catch (e: ParseException) {
            Logger.logError(e.message ?: "")
        }
    }
    return dateDisplay
}

fun formatLocalDateTime(isoDate: String): String {
    return try {
        val date = parseUtcDate(isoDate)
        val calendar = Calendar.getInstance()
        if (date != null) {
            calendar.time = date
        }
        calendar.timeZone = TimeZone.getDefault()
        val sdf2 = SimpleDateFormat(api.Navigation.dateFormats().timePattern(), Locale.getDefault())
        sdf2.format(calendar.time)
    } catch (e: ParseException) {
        Logger.logError(e.message ?: "")
        ""
    }
}

fun formatLocalDateTimeOrEmpty(isoDate: String): String {
    var timeDisplay = ""
    if (com.bumptech.glide.c_2.r(isoDate)) {
        try {
            val date = parseUtcDate(isoDate)
            val calendar = Calendar.getInstance()
            if (date != null) {
                calendar.time = date
            }
            calendar.timeZone = TimeZone.getDefault()
            val sdf2 = SimpleDateFormat(api.Navigation.dateFormats().timePattern(), Locale.getDefault())
            timeDisplay = sdf2.format(calendar.time)
        } catch (e: ParseException) {
            Logger.logError(e.message ?: "")
        }
    }
    return timeDisplay
}

fun ScreenFragment.createViewModelLazy(
    viewModelClass: KClass<*>,
    storeProducer: () -> Any,
    extrasProducer: () -> Any,
    factoryProducer: (() -> Any)?
): DiningMenuItemBinding {
    return DiningMenuItemBinding(viewModelClass, storeProducer, factoryProducer, extrasProducer)
}

fun ScreenFragment.getPicturesDirPath(): String {
    // When external storage is unavailable, the result is the text "null".
    return requireHostContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
}

fun NotificationManagerWrapper.areNotificationChannelsEnabled(): Boolean {
    val notificationManager = manager
    if (!NotificationStatus.areEnabled(notificationManager)) {
        return false
    }
    val channels = NotificationChannelAccess.channels(notificationManager)
    val channelsResults = channels.map { channel ->
        if (channel.importance == 0) {
            false
        } else {
            var res = true
            val sdkInt = Build.VERSION.SDK_INT
            // Channel groups are checked only on API 28 and later. Inside this branch the below-28
            // path can never run.
            if (sdkInt >= 28) {
                val group = channel.group
                val channelGroup = if (sdkInt < 28) {
                    NotificationChannelAccess.channelGroups(notificationManager).firstOrNull {
                        NotificationChannelAccess.groupId(it).equals(group)
                    }
                } else {
                    NotificationGroupLookup.channelGroup(notificationManager, group)
                }
                if (BooleanExtKt.isTrue(channelGroup?.isBlocked)) {
                    res = false
                }
            }
            res
        }
    }
    return channelsResults.all { it }
}

fun tintDrawable(attrColor: Int, context: Context, drawable: Drawable?): Unit {
    if (drawable != null) {
        DrawableTints.setTint(drawable, resolveThemeColor(context, attrColor))
    }
}

fun hexToBytes(input: String): ByteArray {
    // Two characters make one byte, so an odd length is rejected before any work is done.
    if (input.length % 2 != 0) {
        throw IllegalArgumentException("Expected a string of even length")
    }

    val bytes = ByteArray(input.length / 2)
    for (i in bytes.indices) {
        val first = Character.digit(input[2 * i], 16)
        val second = Character.digit(input[2 * i + 1], 16)

        if (first == -1 || second == -1) {
            throw IllegalArgumentException("input is not hexadecimal")
        }

        // The high digit is shifted into the upper nibble. For example "7f" gives (7 shl 4) + 15 =
        // 127, and "ff" gives 255, which is stored as -1.
        bytes[i] = ((first shl 4) + second).toByte()
    }
    return bytes
}

fun bytesToHex(bytes: ByteArray): String {
    val chars = "0123456789abcdef"
    val sb = StringBuilder(bytes.size * 2)

    for (byte in bytes) {
        // The mask removes sign extension, so byte -1 is treated as 255 and prints as "ff".
        val unsignedByte = byte.toInt() and 0xff
        sb.append(chars[unsignedByte shr 4])
        sb.append(chars[unsignedByte and 0x0f])
    }

    return sb.toString()
}

fun sanitizeFileName(inputName: String): String {
    // Each character in the class is replaced by an underscore. Other characters, including
    // control characters, pass through unchanged.
    return inputName.replace("[|?*<\\\":>+\\\\[\\\\]/']".toRegex(), "_")
}

fun findViewByIdRecursive(viewId: Int, view: View?): View? {
    // Only the direct children are searched, each through its own findViewById. The given view
    // itself is never checked, and a view that is not a ViewGroup yields null.
    if (view !is ViewGroup) return null

    val group = view as ViewGroup
    val count = group.getChildCount()

    for (i in 0 until count) {
        val result = group.getChildAt(i).findViewById<View?>(viewId)
        if (result != null) return result
    }
    return null
}

internal var alphaSupported = true

internal var viewFlagsField: Field? = null

internal var viewFlagsFieldFetched: Boolean = false

abstract class ViewPropertyHelper {

    /**
     * After the first NoSuchMethodError, the shared flag disables the transition-alpha path for
     * all instances. From then on every call uses the plain alpha property.
     */
    open fun getViewAlpha(v: View): Float {
        if (alphaSupported) {
            try {
                return ViewAlphaAccess.getTransitionAlpha(v)
            } catch (noMethodError: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return v.alpha
    }

    open fun setViewAlpha(v: View, alpha: Float) {
        if (alphaSupported) {
            try {
                ViewAlphaAccess.setTransitionAlpha(v, alpha)
                return
            } catch (noMethodError: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        v.setAlpha(alpha)
    }

    open fun setViewFlags(view: View, flags: Int) {
        // The reflective lookup runs at most once. A missing field leaves viewFlagsField null, and
        // the method then does nothing on every later call.
        if (!viewFlagsFieldFetched) {
            try {
                val field = View::class.java.getDeclaredField("mViewFlags")
                viewFlagsField = field
                field.setAccessible(true)
            } catch (e: NoSuchFieldException) {
                Log.i("ViewUtilsApi19", "fetchViewFlagsField: ")
            }
            viewFlagsFieldFetched = true
        }
        val sViewFlagsField = viewFlagsField
        if (sViewFlagsField != null) {
            try {
                val oldFlags = sViewFlagsField.getInt(view)
                // Replace only the visibility bits (mask 0xc) of the current flags
                sViewFlagsField.setInt(view, flags or (oldFlags and 0xc.inv()))
            } catch (e: IllegalAccessException) {
            }
        }
    }
}

fun applyAnimatedValue(
    attribute: CustomAttribute,
    view: View,
    value: FloatArray,
) {
    val viewClass = view.javaClass
    val methodName = "set${attribute.name}"
    try {
        // The ordinal chooses which setter signature is looked up by name, for example "setAlpha"
        // taking a float. Kinds without a matching case do nothing.
        when (LogLevels.ordinalOf(attribute.type)) {
            0 -> viewClass.getMethod(methodName, java.lang.Integer.TYPE).invoke(view, value[0].toInt())
            1 -> viewClass.getMethod(methodName, java.lang.Float.TYPE).invoke(view, value[0])
            2 -> {
                val method = viewClass.getMethod(methodName, java.lang.Integer.TYPE)
                // Components are stored linear; apply the 1/2.2 gamma before packing ARGB
                val red = clampColorComponent((Math.pow(value[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val green = clampColorComponent((Math.pow(value[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val blue = clampColorComponent((Math.pow(value[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                method.invoke(
                    view,
                    (red shl 16) or (clampColorComponent((value[3] * 255.0f).toInt()) shl 24) or (green shl 8) or blue
                )
            }
            3 -> {
                val method = viewClass.getMethod(methodName, Drawable::class.java)
                val red = clampColorComponent((Math.pow(value[0].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val green = clampColorComponent((Math.pow(value[1].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val blue = clampColorComponent((Math.pow(value[2].toDouble(), 0.45454545454545453).toFloat() * 255.0f).toInt())
                val color = (red shl 16) or (clampColorComponent((value[3] * 255.0f).toInt()) shl 24) or (green shl 8) or blue
                val drawable = ColorDrawable()
                drawable.color = color
                method.invoke(view, drawable)
            }
            4 -> throw RuntimeException("unable to interpolate strings ${attribute.name}")
            // A boolean attribute is true when the value is above 0.5, so interpolation flips it
            // at the midpoint.
            5 -> viewClass.getMethod(methodName, java.lang.Boolean.TYPE).invoke(view, value[0] > 0.5f)
            6 -> viewClass.getMethod(methodName, java.lang.Float.TYPE).invoke(view, value[0])
            else -> {
            }
        }
    } catch (ex: NoSuchMethodException) {
        Log.e("CustomSupport", "No method $methodName on View \"${SharedHelpers.viewName(view)}\"", ex)
    } catch (ex: IllegalAccessException) {
        Log.e("CustomSupport", "Cannot access method $methodName on View \"${SharedHelpers.viewName(view)}\"", ex)
    } catch (ex: InvocationTargetException) {
        Log.e("CustomSupport", "Cannot invoke method $methodName on View \"${SharedHelpers.viewName(view)}\"", ex)
    }
}

// Branch-free clamp of the value into 0..255
fun clampColorComponent(f: Int): Int {
    // Clearing negatives first: (f shr 31).inv() is 0 for f < 0 and all ones otherwise, so a
    // negative input becomes 0 here. Subtracting 255 leaves a value that is negative exactly when
    // the input was below 255.
    val shifted = (f and (f shr 31).inv()) - 255
    // The mask keeps the difference only while it is negative, so adding 255 back restores inputs
    // up to 254 and turns anything at or above 255 into 255. For example 300 gives 45, which is
    // masked to 0 and then returns 255. An input of -7 becomes 0, then -255, which is kept, and
    // the result is 0.
    return (shifted and (shifted shr 31)) + 255
}

fun intToLong(intValue: Int): Long {
    // The low half is always zero because it is built from 0L, so the result is the input shifted
    // into the upper 32 bits. For example 3 becomes 0x0000000300000000.
    return (intValue.toLong() shl 32) or (0L and 0xffffffffL)
}

fun showConfirmDialog(context: Context, titleRes: Int, messageRes: Int, acceptAction: () -> Unit) {
    // The decline text and accept text are resource ids looked up at runtime. Listener tags 0 and
    // 1 tell the two buttons apart.
    val declineAction = DefaultDeclineAction(0)
    val builder = ConfirmDialogBuilder(context).title(context.resources.getString(titleRes))
    val messageParams = builder.params
    messageParams.message = messageParams.context.getText(messageRes)
    val declineText = context.resources.getString(2132017817)
    val declineListener = DialogActionListener(declineAction, 0)
    val buttonParams = builder.params
    buttonParams.negativeButtonText = declineText
    buttonParams.negativeButtonListener = declineListener
    val acceptText = context.resources.getString(2132018130)
    val acceptListener = DialogActionListener(acceptAction, 1)
    buttonParams.positiveButtonText = acceptText
    buttonParams.positiveButtonListener = acceptListener
    builder.create().show()
}

fun removeGroupsUntil(cursor: SlotCursor, applier: NodeApplier, index: Int) {
    while (true) {
        val parent = cursor.parent
        // Stop once the index lies inside the current parent group, or at the root
        if (index > parent && index < cursor.currentGroupEnd || parent == 0 && index == 0) {
            return
        }
        cursor.skipGroup()
        // The applier moves up only when the group being left is a node group, keeping the
        // applier's position in step with the cursor.
        if (cursor.isNode(cursor.parent)) {
            applier.up()
        }
        cursor.endGroup()
    }
}

fun drawingCanvas(modifier: UiModifier?, onDraw: (Any?) -> Unit, composer: GroupComposer, changed: Int) {
    composer.startRestartGroup(-932836462)
    // Each argument owns bits in the changed mask telling whether it differs from the last pass
    val dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    // The second argument owns bits 0x30 of the mask, where 32 means it changed and 16 means it is
    // unchanged.
    val dirty2 = if ((changed and 0x30) == 0) dirty or (if (composer.changedInstance(onDraw)) 32 else 16) else dirty
    // The result equals 18 only when both arguments are marked unchanged and the low forced bit is
    // clear. Only then may the whole group be skipped.
    if ((dirty2 and 0x13) == 18 && composer.isSkipping()) {
        composer.skipToGroupEnd()
    } else {
        com.launchdarkly.sdk.android.G_2.b(composer, androidx.compose.ui.draw.a_2.a(modifier, onDraw))
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        // The restart lambda is handed the original changed mask, not the dirty one, so a
        // recomposition starts again with its own comparisons.
        scope.onRecompose = CanvasRestart(modifier, onDraw, changed, 1)
    }
}

fun lazyItemsRow(
    modifier: UiModifier?,
    state: ListScrollState?,
    contentPadding: Padding?,
    reverseLayout: Boolean,
    arrangement: ArrangementSpec?,
    alignment: AlignmentValue?,
    flingBehavior: FlingSpec?,
    userScrollEnabled: Boolean,
    content: (Any?) -> Unit,
    composer: GroupComposer,
    changed: Int,
) {
    var reverse = reverseLayout
    var scrollEnabled = userScrollEnabled
    composer.startRestartGroup(-740714857)
    val dirty = if ((changed and 6) == 0) (if (composer.changed(modifier)) 4 else 2) or changed else changed
    // The 0xd80 bits mark reverseLayout, the alignment and flingBehavior as fixed, since their
    // defaults are computed below. The scroll state slot is always marked as differing.
    var dirty2 = (if ((changed and 0x30) == 0) dirty or 0x10 else dirty) or 0xd80
    if ((changed and 0x6000) == 0) {
        dirty2 = dirty2 or (if (composer.changed(arrangement)) 16384 else 8192)
    }
    // The 0xc00000 bit and the 0xb0000 or 0x30000 bits likewise pre-fill the slots for the content
    // padding and userScrollEnabled.
    val dirty3 = 0xc00000 or (if ((0x180000 and changed) == 0) 0xb0000 or dirty2 else 0x30000 or dirty2)
    val dirty4 = if ((0x6000000 and changed) == 0) dirty3 or (if (composer.changedInstance(content)) 67108864 else 33554432) else dirty3
    val usedState: ListScrollState?
    val usedPadding: Padding?
    val usedAlignment: AlignmentValue?
    val usedFling: FlingSpec?
    if ((0x2492493 and dirty4) == 38347922 && composer.isSkipping()) {
        composer.skipToGroupEnd()
        usedState = state
        usedPadding = contentPadding
        usedAlignment = alignment
        usedFling = flingBehavior
    } else {
        composer.startDefaults()
        val layoutDirty: Int
        // If bit 1 is set and the defaults are still valid, the caller already supplied the
        // arguments. Skipping the defaults group then reuses them rather than rebuilding state.
        if ((changed and 1) != 0 && !composer.defaultsInvalid()) {
            composer.skipToGroupEnd()
            // These bits are cleared because the slots for the defaulted arguments no longer
            // describe what the caller passed.
            layoutDirty = dirty4 and 0x380070.inv()
            usedState = state
            usedPadding = contentPadding
            usedAlignment = alignment
            usedFling = flingBehavior
        } else {
            val empty = ComposerDefaults.EMPTY
            val noInputs = arrayOfNulls<Any>(0)
            val saver = ListScrollState.SAVER
            // The initializer is remembered across passes and rebuilt only on the first pass or
            // when a position input changes. Both position inputs are fixed at 0 here.
            val positionsChanged = composer.changedInt(0) or composer.changedInt(0)
            var initializer = composer.rememberedValue()
            if (positionsChanged || initializer === empty) {
                initializer = ScrollStateInitializer(0, 0)
                composer.updateRememberedValue(initializer)
            }
            usedState = SharedHelpers.rememberSaved(noInputs, saver, initializer as () -> Any?, composer, 0, 4) as ListScrollState
            val zero = 0f
            usedPadding = Padding(zero, zero, zero, zero)
            usedAlignment = Alignments.START
            val densityInfo = composer.consume(CompositionLocals.DENSITY) as DensityInfo
            // The decay spec depends on screen density, so a density change rebuilds it, and
            // through it the fling spec built from that decay.
            val densityChanged = composer.changedFloat(densityInfo.density)
            var decayHolder = composer.rememberedValue()
            if (densityChanged || decayHolder === empty) {
                decayHolder = DecaySpec(SplineDecay(densityInfo))
                composer.updateRememberedValue(decayHolder)
            }
            val decaySpec = decayHolder as DecaySpec
            val decayChanged = composer.changed(decaySpec)
            var flingHolder = composer.rememberedValue()
            if (decayChanged || flingHolder === empty) {
                flingHolder = FlingSpec(decaySpec)
                composer.updateRememberedValue(flingHolder)
            }
            usedFling = flingHolder as FlingSpec
            layoutDirty = dirty4 and 0x380070.inv()
            // Defaults replace the passed-in reverseLayout and userScrollEnabled values whenever
            // the defaults branch runs.
            scrollEnabled = true
            reverse = false
        }
        composer.endDefaults()
        LazyListLayout.layout(
            modifier, usedState, usedPadding, reverse, usedFling, scrollEnabled, 0, usedAlignment, arrangement,
            null, null, content, composer,
            (layoutDirty and 0xe) or 0x6000 or (layoutDirty and 0x380) or (layoutDirty and 0x1c00) or
                ((layoutDirty shr 3) and 0x380000) or ((layoutDirty shl 9) and 0xe000000) or
                ((layoutDirty shl 15) and 0x70000000),
            (layoutDirty shr 18) and 0x380
        )
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.onRecompose = LazyRowRestart(
            modifier, usedState, usedPadding, reverse, arrangement, usedAlignment, usedFling, scrollEnabled,
            content, changed
        )
    }
}

fun radioOptionRow(
    selected: Boolean,
    title: String,
    label: String,
    modifier: UiModifier?,
    onClick: () -> Unit,
    composer: GroupComposer,
    changed: Int,
) {
    composer.startRestartGroup(-491781191)
    var dirty = if ((changed and 6) == 0) (if (composer.changedBoolean(selected)) 4 else 2) or changed else changed
    if ((changed and 0x30) == 0) {
        dirty = dirty or (if (composer.changed(title)) 32 else 16)
    }
    // The 0xc00 bits mark the modifier slot as fixed, because this row always uses EmptyModifier
    // instead of the passed modifier.
    val dirty2 = (if ((changed and 0x180) == 0) dirty or (if (composer.changed(label)) 256 else 128) else dirty) or 0xc00
    val dirty3 = if ((changed and 0x6000) == 0) dirty2 or (if (composer.changedInstance(onClick)) 16384 else 8192) else dirty2
    val usedModifier: UiModifier?
    if ((dirty3 and 0x2493) == 9362 && composer.isSkipping()) {
        composer.skipToGroupEnd()
        usedModifier = modifier
    } else {
        val rootModifier = EmptyModifier.INSTANCE
        val shifted = dirty3 shr 9
        // Row node: radio button followed by a column with the title and the label
        val rowPolicy = RowPolicies.rowPolicy(Arrangements.START, Alignments.TOP, composer, 0)
        val rowKeyHash = composer.compoundKeyHash
        val rowLocals = composer.currentLocals()
        val rowModifier = ModifierMaterializer.materialize(composer, rootModifier)
        val nodeFactory = NodeOperations.FACTORY
        val hasNodeApplier = composer.applier is NodeApplier
        // The nodes created below can only be applied through a NodeApplier, so any other applier
        // is rejected before a node is started.
        if (!hasNodeApplier) {
            ComposerUtils.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        val setMeasurePolicy = NodeOperations.SET_MEASURE_POLICY
        ComposerUtils.setNodeProperty(setMeasurePolicy, composer, rowPolicy)
        val setLocals = NodeOperations.SET_LOCALS
        ComposerUtils.setNodeProperty(setLocals, composer, rowLocals)
        val setKeyHash = NodeOperations.SET_KEY_HASH
        // The key hash is stored in the node again only when the node is new or its remembered
        // hash is different. This avoids a rewrite on every recomposition.
        if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
            CompositeKeyUpdater.update(rowKeyHash, composer, rowKeyHash, setKeyHash)
        }
        val setModifier = NodeOperations.SET_MODIFIER
        ComposerUtils.setNodeProperty(setModifier, composer, rowModifier)
        // The changed bits for selected are passed through unchanged, and the onClick bits are
        // shifted down from bit 14 into the callee's second slot.
        RadioButtons.radioButton(selected, onClick, null, false, null, null, composer, (dirty3 and 0xe) or (shifted and 0x70))
        val element = VerticalAlignElement()
        val columnPolicy = ColumnPolicies.columnPolicy(Arrangements.TOP, Alignments.START, composer, 0)
        val columnKeyHash = composer.compoundKeyHash
        val columnLocals = composer.currentLocals()
        val columnModifier = ModifierMaterializer.materialize(composer, element)
        if (!hasNodeApplier) {
            ComposerUtils.invalidApplier()
            throw NullPointerException()
        }
        composer.startReusableNode()
        if (composer.inserting) {
            composer.createNode(nodeFactory)
        } else {
            composer.useNode()
        }
        ComposerUtils.setNodeProperty(setMeasurePolicy, composer, columnPolicy)
        ComposerUtils.setNodeProperty(setLocals, composer, columnLocals)
        if (composer.inserting || composer.rememberedValue() != columnKeyHash) {
            CompositeKeyUpdater.update(columnKeyHash, composer, columnKeyHash, setKeyHash)
        }
        ComposerUtils.setNodeProperty(setModifier, composer, columnModifier)
        Texts.text(
            title, null, 0L, 0L, null, FontWeights.TITLE, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, ((dirty3 shr 3) and 0xe) or 0x30000, 0, 131038
        )
        Texts.text(
            label, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
            composer, (dirty3 shr 6) and 0xe, 0, 131070
        )
        // There are two ends here: the first closes the column node and the second closes the row
        // node. The order must mirror the two startReusableNode calls above.
        composer.end(true)
        composer.end(true)
        // The restart lambda receives EmptyModifier rather than the caller's modifier, matching
        // what this pass actually used.
        usedModifier = rootModifier
    }
    val scope = composer.endRestartGroup()
    if (scope != null) {
        scope.onRecompose = RadioRowRestart(selected, title, label, usedModifier, onClick, changed)
    }
}

fun toApiResult(response: ApiResponse): ApiResult {
    val successful = response.raw.isSuccessful()
    var error: Any = GenericError
    if (!successful) {
        when (response.raw.code) {
            401 -> error = Unauthorized
            404 -> error = NotFound
            422 -> error = ValidationError
        }
        // Any other failing status keeps GenericError.
        return Failure(error)
    }
    val body = response.body
    // A successful response with an empty body is still reported as a GenericError failure.
    return if (body != null) Success(body) else Failure(error)
}

fun requireNonNull(value: Any?, message: String?) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun launchCreateDocument(launcher: ResultLauncher, title: String, mimeType: String) {
    val intent = Intent("android.intent.action.CREATE_DOCUMENT")
    // The OPENABLE category limits the result to documents that can be opened as a stream.
    intent.addCategory("android.intent.category.OPENABLE")
    intent.type = mimeType
    intent.putExtra("android.intent.extra.TITLE", title)
    launcher.launch(intent)
}

fun enumValueOrDefault(enumClass: KClass<*>, name: String, default: Enum<*>): Enum<*> {
    // enumConstants is null when the class is not an enum, and in that case the default is
    // returned. The name comparison is case-sensitive.
    val enumConstants = enumClass.java.enumConstants as Array<Enum<*>>?
    if (enumConstants != null) {
        return enumConstants.firstOrNull { it.name == name } ?: default
    }
    return default
}

// Binary search for the range containing the character index; negative insertion point when absent
fun findRangeByIndex(index: Int, ranges: ArrayList<*>): Int {
    var high = ranges.size - 1
    var low = 0
    while (low <= high) {
        // An unsigned shift keeps the midpoint correct even if low + high overflows Int.
        val mid = (low + high) ushr 1
        val range = ranges[mid] as ParagraphRange
        // Ranges are half-open, so startIndex is inside a range and endIndex is not. The list must
        // be sorted and free of overlaps for the search to be valid.
        val comparison = if (range.startIndex > index) 1 else if (range.endIndex <= index) -1 else 0
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    // The encoding is the same as in java.util.Arrays.binarySearch. An index before all ranges
    // returns -1, and one after n ranges returns -(n + 1).
    return -(low + 1)
}

// Binary search for the range containing the line index; negative insertion point when absent
fun findRangeByLine(lineIndex: Int, ranges: ArrayList<*>): Int {
    var high = ranges.size - 1
    var low = 0
    while (low <= high) {
        val mid = (low + high) ushr 1
        val range = ranges[mid] as ParagraphRange
        // This uses the same half-open rule as the index search, here applied to line numbers.
        // endLine belongs to the next range.
        val comparison = if (range.startLine > lineIndex) 1 else if (range.endLine <= lineIndex) -1 else 0
        if (comparison < 0) {
            low = mid + 1
            continue
        }
        if (comparison <= 0) {
            return mid
        }
        high = mid - 1
    }
    // On a miss the insertion point is encoded as -(low + 1), so a caller can tell a miss from
    // slot 0.
    return -(low + 1)
}

// Callers use these names: the view lookups return what findViewByIdRecursive finds, typed by the caller
@JvmStatic
fun <T : View?> findChildViewById(id: Int, view: View?): T = findViewByIdRecursive(id, view) as T

fun <T : View?> findView(id: Int, view: View?): T = findViewByIdRecursive(id, view) as T

fun formatDate(isoDate: String): String = formatDateTimeOrDefault(isoDate)

fun formatTime(isoDate: String): String = formatLocalDateTimeOrEmpty(isoDate)

fun formatDateTimeAt(isoDate: String): String = parseDateTimeOrEmpty(isoDate)

fun showSnackBar(view: View, message: String) {
    Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show()
}

// Collects while the owner is at least started; collection stops with the owner's lifecycle
fun <T> launchAndCollect(
    flow: Flow<T>,
    owner: LifecycleOwner,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) {
    owner.lifecycleScope.launch { owner.repeatOnLifecycle(state) { flow.collect { block(it) } } }
}
}
