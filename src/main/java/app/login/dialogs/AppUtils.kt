package app.login.dialogs

import com.google.android.material.dialog.MaterialAlertDialogBuilder as ConfirmDialogBuilder
import androidx.compose.ui.layout.AlignmentLine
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
import kotlinx.coroutines.CoroutineStart
import androidx.activity.OnBackPressedDispatcherOwner as BackDispatcherOwner
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import androidx.compose.animation.core.DecayAnimationSpec as DecaySpec
import androidx.compose.animation.core.generateDecayAnimationSpec
import androidx.compose.runtime.Composer as ComposerDefaults
import androidx.compose.runtime.Composer as GroupComposer
import androidx.compose.runtime.Applier as NodeApplier
import androidx.constraintlayout.widget.ConstraintAttribute as CustomAttribute
import androidx.compose.animation.SplineBasedFloatDecayAnimationSpec as SplineDecay
import androidx.compose.ui.unit.Density as DensityInfo
import androidx.core.graphics.drawable.DrawableCompat as DrawableTints
import app.serialization.BooleanExtKt
import androidx.compose.foundation.gestures.FlingBehavior as FlingSpec
import kotlinx.coroutines.flow.Flow as DataStream
import androidx.compose.ui.text.font.FontWeight as FontWeights
import org.jsoup.Jsoup as HtmlConnector
import org.jsoup.select.Evaluator
import org.jsoup.select.Collector as FirstMatchCollector
import org.jsoup.internal.StringUtil as StringBuilders
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Field
import java.lang.reflect.InvocationTargetException
import java.text.Normalizer
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Pattern
import kotlin.reflect.KClass
import androidx.compose.foundation.layout.Arrangement.Horizontal as ArrangementSpec
import androidx.compose.foundation.layout.Arrangement as Arrangements
import androidx.compose.foundation.layout.PaddingValues as Padding
import kotlin.coroutines.EmptyCoroutineContext
import androidx.lifecycle.LifecycleOwner as StoreHolder
import androidx.lifecycle.Lifecycle.State as StoreKey
import androidx.compose.foundation.lazy.LazyListState as ListScrollState
import androidx.compose.ui.platform.LocalDensity
import logging.Logger
import androidx.compose.ui.Alignment.Vertical as AlignmentValue
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier as UiModifier
import androidx.core.app.NotificationManagerCompat as NotificationManagerWrapper
import observers.DialogActionListener
import app.flow.scopedFlowTask
import retrofit2.Response as ApiResponse
import app.result.AnyApiResult as ApiResult
import app.result.ApiFailure as Failure
import app.result.ChatError as GenericError
import app.result.NotFound
import app.result.ApiSuccess as Success
import app.result.Unauthorized
import app.result.ValidationError
import com.datadog.android.rum.model.LongTaskEvent.Cellular as CellularJson
import androidx.activity.result.ActivityResultLauncher as ResultLauncher
import androidx.fragment.app.Fragment as ScreenFragment
import androidx.constraintlayout.motion.widget.Debug as SharedHelpers
import com.datadog.android.rum.model.LongTaskEvent.Connectivity
import com.datadog.android.rum.model.LongTaskEvent.Interface as ConnectivityInterface
import com.datadog.android.rum.model.LongTaskEvent.ConnectivityStatus
import com.datadog.android.rum.model.LongTaskEvent.Context as EventContext
import com.datadog.android.rum.model.LongTaskEvent.LongTaskEventSession
import com.datadog.android.rum.model.LongTaskEvent.LongTaskEventSessionType as LongTaskSessionType
import com.datadog.android.rum.model.ViewEvent.ReplayStats
import com.datadog.android.rum.model.ResourceEvent.Ssl
import androidx.core.util.PatternsCompat as ExtractPatterns
import androidx.lifecycle.ViewModelLazy as DiningMenuItemBinding
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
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
 * Patterns are tried in order and the first one that consumes the whole input wins. If none does,
 * the first pattern that parses a prefix is used, which can drop a trailing part. Fractions longer
 * than three digits are cut to milliseconds first. For example, "2020-01-02T03:04:05Z" is matched by
 * the literal 'Z' pattern, so the configured zone is used. A null input returns null.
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
        "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
        "yyyy-MM-dd'T'HH:mm:ssXXX",
        "yyyy-MM-dd'T'HH:mm:ss.SSSXXX"
    )
    val input = isoDate.replace(Regex("(\\.\\d{3})\\d+"), "$1")
    var prefixMatch: Date? = null
    for (pattern in candidates) {
        val sdf = SimpleDateFormat(pattern, Locale.getDefault())
        sdf.timeZone = timeZone
        val pos = ParsePosition(0)
        val parsed = sdf.parse(input, pos) ?: continue
        if (pos.index == input.length) return parsed
        if (prefixMatch == null) prefixMatch = parsed
    }
    return prefixMatch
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
        calendar.time = sdf.parse(dateString.replace(Regex("(\\.\\d{3})\\d+"), "$1")) ?: Date()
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
    // The lenient list tries the plain seconds pattern first, and keeps a zone offset or fraction
    // that a prefix-only match of that pattern would drop.
    return parseDateLenient(isoDate, timeZone)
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
        FileOutputStream(file).use { fos ->
            fos.write(bitmapData)
            fos.flush()
        }
    } catch (e: Exception) {
    }
    // The File is returned even when an exception happened after it was created, so callers may
    // receive a path that is empty or partly written.
    return file
}

fun extractLastMatch(input: String?): String {
    val pattern = ExtractPatterns.WEB_URL
    val matcher = pattern.matcher(input ?: "")
    var lastMatch: String? = ""
    // Only the final match survives the loop. It is then checked again against the whole pattern,
    // because a match found by find() need not satisfy matches().
    while (matcher.find()) {
        lastMatch = matcher.group()
    }
    if (lastMatch == null || lastMatch.isEmpty() || !ExtractPatterns.WEB_URL.matcher(lastMatch).matches()) {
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

fun DataStream<*>.observeWhenStarted(
    lifecycleOwner: StoreHolder,
    state: StoreKey = StoreKey.STARTED,
    wantOnce: Boolean = true,
    observer: suspend (Any?) -> Unit,
) {
    // The mode value 3 and the nulls are passed through unchanged. Collection is tied to the
    // owner's scope, so it ends when that scope does.
    lifecycleOwner.lifecycleScope.launch(
        EmptyCoroutineContext,
        CoroutineStart.DEFAULT,
        { scopedFlowTask(lifecycleOwner, state, wantOnce, this@observeWhenStarted, observer) }
    )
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
    } else if (url.startsWith("https://docs.google.com", false)) {
        return extractPageTitle(url)
    }
    return url
}

fun extractPageTitle(url: String?): String? {
    var text = ""
    val connection = try {
        val doc = HtmlConnector.connect(url!!)
        val jds = doc.get()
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
            val text2 = FirstMatchCollector.findFirst(Evaluator.Tag("title"), head)
            if (text2 != null) {
                val rawTitle = text2.text()
                val builder = StringBuilders.borrowBuilder()
                StringBuilders.appendNormalisedWhitespace(builder, rawTitle, false)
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
    return url.startsWith("https://drive.google.com", false)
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
            res.toJson().asString == lowercased
        }
        val lowercased2 = jsonObject.get("interfaces").asJsonArray
        val interfaces = lowercased2.map { interfaceJson ->
            val interfaceValue = interfaceJson.asString
            ConnectivityInterface.values().first { res -> res.toJson().asString == interfaceValue }
        }
        val maybeCellular = jsonObject.get("cellular")
        // A missing "cellular" key gives a null value. A JSON null has no asJsonObject and throws
        // IllegalStateException, which becomes a JsonParseException.
        return Connectivity(status, interfaces, null, maybeCellular?.let { CellularJson.fromJsonObject(it.asJsonObject) })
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
        val type = LongTaskSessionType.values().first { res -> res.toJson().asString == lowercased }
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
            val parseTz = TimeZone.getTimeZone("UTC")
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
    // The first part is the long date and the second part is the time. Both read the input as UTC,
    // so the two parts refer to the same instant.
    return "$rawDate at $parsedDate"
}

fun formatDateTimeOrDefault(isoDate: String): String {
    var connection = "Unknown"
    // The "Unknown" default is kept whenever this check or the parsing fails.
    if (com.bumptech.glide.c_2.r(isoDate)) {
        try {
            val date = parseUtcDate(isoDate) ?: throw ParseException(isoDate, 0)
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
            val date = parseUtcDate(isoDate) ?: throw ParseException(isoDate, 0)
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
        val date = parseUtcDate(isoDate) ?: throw ParseException(isoDate, 0)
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
            val date = parseUtcDate(isoDate) ?: throw ParseException(isoDate, 0)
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
): DiningMenuItemBinding<ViewModel> {
    return DiningMenuItemBinding(viewModelClass as KClass<ViewModel>, storeProducer as () -> ViewModelStore, factoryProducer as (() -> ViewModelProvider.Factory)? ?: { defaultViewModelProviderFactory }, extrasProducer as () -> CreationExtras)
}

fun ScreenFragment.getPicturesDirPath(): String {
    // When external storage is unavailable, the result is the text "null".
    return requireContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES).toString()
}

fun NotificationManagerWrapper.areNotificationChannelsEnabled(): Boolean {
    val notificationManager = this
    if (!notificationManager.areNotificationsEnabled()) {
        return false
    }
    val channels = notificationManager.notificationChannels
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
                    notificationManager.notificationChannelGroups.firstOrNull {
                        it.id.equals(group)
                    }
                } else {
                    notificationManager.getNotificationChannelGroup(group)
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
                return v.transitionAlpha
            } catch (noMethodError: NoSuchMethodError) {
                alphaSupported = false
            }
        }
        return v.alpha
    }

    open fun setViewAlpha(v: View, alpha: Float) {
        if (alphaSupported) {
            try {
                v.transitionAlpha = alpha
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
        when (attribute.type.ordinal) {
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
        Log.e("CustomSupport", "No method $methodName on View \"${SharedHelpers.getName(view)}\"", ex)
    } catch (ex: IllegalAccessException) {
        Log.e("CustomSupport", "Cannot access method $methodName on View \"${SharedHelpers.getName(view)}\"", ex)
    } catch (ex: InvocationTargetException) {
        Log.e("CustomSupport", "Cannot invoke method $methodName on View \"${SharedHelpers.getName(view)}\"", ex)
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
    val builder = ConfirmDialogBuilder(context).setTitle(context.resources.getString(titleRes))
    val messageParams = builder
    messageParams.setMessage(messageRes)
    val declineText = context.resources.getString(2132017817)
    val declineListener = DialogActionListener(declineAction, 0)
    val buttonParams = builder
    buttonParams.setNegativeButton(declineText, declineListener)
    val acceptText = context.resources.getString(2132018130)
    val acceptListener = DialogActionListener(acceptAction, 1)
    buttonParams.setPositiveButton(acceptText, acceptListener)
    builder.create().show()
}

fun toApiResult(response: ApiResponse<*>): ApiResult {
    val successful = response.raw().isSuccessful
    var error: Any = GenericError
    if (!successful) {
        when (response.raw().code) {
            401 -> error = Unauthorized
            404 -> error = NotFound
            422 -> error = ValidationError
        }
        // Any other failing status keeps GenericError.
        return Failure(error)
    }
    val body = response.body()
    // A successful response with an empty body is still reported as a GenericError failure.
    return if (body != null) Success(body) else Failure(error)
}

fun requireNonNull(value: Any?, message: String?) {
    if (value == null) {
        throw NullPointerException(message)
    }
}

fun launchCreateDocument(launcher: ResultLauncher<Intent>, title: String, mimeType: String) {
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

// Callers use these names: the view lookups return what findViewByIdRecursive finds, typed by the caller
@JvmStatic
fun <T : View?> findChildViewById(id: Int, view: View?): T = findViewByIdRecursive(id, view) as T

fun <T : View?> findView(id: Int, view: View?): T = findViewByIdRecursive(id, view) as T

fun formatDate(isoDate: String): String = formatDateTimeOrDefault(isoDate)

fun formatTime(isoDate: String): String = formatLocalDateTimeOrEmpty(isoDate)

fun formatDateTimeAt(isoDate: String): String = parseDateTimeOrEmpty(isoDate)

// The date alone in a java.text.DateFormat style (3 is SHORT), read as UTC or in the device zone
fun formatIsoDateOptional(isoDate: String, style: Int, isUtc: Boolean): String {
    val date = parseDateLenient(isoDate, if (isUtc) TimeZone.getTimeZone("UTC") else TimeZone.getDefault()) ?: return ""
    return java.text.DateFormat.getDateInstance(style, Locale.getDefault()).format(date)
}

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

// Opens the system picker to create the document a download is saved into
fun createDocumentIntent(launcher: androidx.activity.result.ActivityResultLauncher<Intent>, fileName: String, mimeType: String) =
    extensions.createDocumentIntent(launcher, fileName, mimeType)
}
