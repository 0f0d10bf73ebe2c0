/*
 * Maps members of WorkManager, Compose, Material, Retrofit, Datadog, Play services and media3 to
 * short extension names. Public members are reached by direct delegation. Hidden fields go through
 * app.runtime.field, and hidden methods and constructors through reflection. Each reflective read
 * ends in a cast, so a value of another type fails at that call and not at compile time. The
 * suppress list lets the file name library declarations that Kotlin would otherwise report as
 * invisible or exposed.
 */
@file:Suppress(
    "INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PROPERTY_TYPE",
    "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "UNCHECKED_CAST", "OPT_IN_USAGE_ERROR"
)

package app.branelor.handlers

import androidx.compose.foundation.lazy.layout.LazyLayoutItemContentFactory
import androidx.compose.ui.layout.SubcomposeSlotReusePolicy
import androidx.media3.common.Format
import androidx.media3.common.util.ParsableByteArray
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.text.webvtt.WebvttCssParser
import androidx.media3.extractor.text.webvtt.WebvttCssStyle
import androidx.work.impl.model.WorkGenerationalId
import com.datadog.android.api.InternalLogger
import com.datadog.android.core.internal.persistence.DataWriter
import com.datadog.android.core.persistence.Serializer
import com.datadog.android.event.EventMapper
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import androidx.media3.extractor.text.webvtt.WebvttCueInfo
import androidx.media3.extractor.text.webvtt.WebvttCueParser
import java.nio.charset.Charset
import java.util.regex.Matcher
import java.util.regex.Pattern
import app.runtime.field

// The library members NewsArticlesUseCase's merged branches use, under the names its code gives
// them. Private and package-private state is reached by reflection (compiled code may not touch
// it directly).

private fun invoke(type: Class<*>, name: String, owner: Any?, vararg args: Pair<Class<*>, Any?>): Any? = try {
    // Parameter types come from the pairs rather than from the argument values, so a null argument
    // such as parseCue's id still matches. getDeclaredMethod finds only methods declared on type
    // itself, and owner is null for static methods.
    type.getDeclaredMethod(name, *args.map { it.first }.toTypedArray()).apply { isAccessible = true }
        .invoke(owner, *args.map { it.second }.toTypedArray())
} catch (e: java.lang.reflect.InvocationTargetException) {
    // The method's own exception, as a direct call would throw it
    throw e.targetException
}

// WorkManager's in-flight work items

internal val WorkGenerationalId.a: String get() = workSpecId

// The lazy layout's slot reuse policy

internal val SubcomposeSlotReusePolicy.SlotIdsSet.G: MutableSet<Any?>
    get() = field(SubcomposeSlotReusePolicy.SlotIdsSet::class.java, "set").get(this) as MutableSet<Any?>

/**
 * This is a direct delegation without reflection, and the index is passed through untyped.
 */
internal fun LazyLayoutItemContentFactory.b(index: Any?): Any? = getContentType(index)

// The extended FAB's size for its extend strategy

internal val ExtendedFloatingActionButton.q0: Int
    get() = field(ExtendedFloatingActionButton::class.java, "originalHeight").getInt(this)

/**
 * These padding reads, like q0, go through field on every access, so each read reflects the
 * button's current state.
 */
internal val ExtendedFloatingActionButton.j0: Int
    get() = field(ExtendedFloatingActionButton::class.java, "extendedPaddingStart").getInt(this)

internal val ExtendedFloatingActionButton.i0: Int
    get() = field(ExtendedFloatingActionButton::class.java, "extendedPaddingEnd").getInt(this)

/**
 * This lookup runs once, during the file's static initialisation, which also sets cssParserType.
 * It uses the binary name with $ for the nested class.
 */
private val sizeType: Class<*> =
    Class.forName("com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton\$Size")

/**
 * Calls Size.getHeight on this instance; the boxed result of the reflective call is unboxed by the
 * cast, and b() does the same with getWidth.
 */
internal fun ExtendedFloatingActionButton.Size.a(): Int = invoke(sizeType, "getHeight", this) as Int

internal fun ExtendedFloatingActionButton.Size.b(): Int = invoke(sizeType, "getWidth", this) as Int

// Retrofit's callback of an enqueued call

internal fun retrofit2.Call<Any?>.c(rawResponse: okhttp3.Response): retrofit2.Response<*> =
    invoke(Class.forName("retrofit2.OkHttpCall"), "parseResponse", this, okhttp3.Response::class.java to rawResponse)
        as retrofit2.Response<*>

/**
 * Casting to Response<Any?> only changes the generic type, so nothing is checked at run time
 * before onResponse is called.
 */
internal fun retrofit2.Callback<Any?>.c(call: retrofit2.Call<Any?>, response: retrofit2.Response<*>) =
    onResponse(call, response as retrofit2.Response<Any?>)

internal fun retrofit2.Callback<Any?>.d(call: retrofit2.Call<Any?>, t: Throwable) = onFailure(call, t)

// Datadog: user info writes, mapped serialization, the unbound logger

internal fun DataWriter<Any>.e(element: Any) = write(element)

/**
 * The mapper's result is returned as is, including null.
 */
internal fun EventMapper<Any>.a(event: Any): Any? = map(event)

internal fun Serializer<Any>.r(model: Any): String? = serialize(model)

internal val InternalLogger.Companion.b: InternalLogger get() = UNBOUND

// Play services task results

internal fun TaskCompletionSource<Any?>.b(e: Exception): Boolean = trySetException(e)

// media3: the WebVTT input, CSS parser state and style fields, caption formats

internal val kotlin.text.Charsets.c: Charset get() = Charsets.UTF_8

/**
 * Points the array at data with the given limit, so reads see only the first limit bytes, and
 * media3 resets the position to 0.
 */
internal fun ParsableByteArray.E(data: ByteArray, limit: Int) = reset(data, limit)

/**
 * The new position must lie between 0 and the limit, or media3 rejects it.
 */
internal fun ParsableByteArray.G(position: Int) = setPosition(position)

/**
 * Reads up to the next line terminator in charset, and returns null once no bytes are left.
 */
internal fun ParsableByteArray.h(charset: Charset): String? = readLine(charset)

/**
 * Decodes exactly length bytes and advances the position by length.
 */
internal fun ParsableByteArray.s(length: Int, charset: Charset): String = readString(length, charset)

/**
 * Returns limit minus position; for example, limit 10 at position 4 gives 6.
 */
internal fun ParsableByteArray.a(): Int = bytesLeft()

/**
 * This is the backing array itself, which can be longer than the limit.
 */
internal val ParsableByteArray.a: ByteArray get() = data

/**
 * The position here and the limit on the next line bound the unread bytes that a() counts.
 */
internal val ParsableByteArray.b: Int get() = position

internal val ParsableByteArray.c: Int get() = limit()

/**
 * Returns the parser's own input object, so reading through it moves the parser's position too.
 */
internal val WebvttCssParser.a: ParsableByteArray
    get() = field(WebvttCssParser::class.java, "styleInput").get(this) as ParsableByteArray

/**
 * This is the parser's own builder, not a copy, and it is passed on to parseNextToken and
 * parseIdentifier.
 */
internal val WebvttCssParser.b: StringBuilder
    get() = field(WebvttCssParser::class.java, "stringBuilder").get(this) as StringBuilder

/**
 * The name must match the private field exactly; the caller's cast then fixes the type.
 */
private fun WebvttCssStyle.styleGet(name: String): Any? = field(WebvttCssStyle::class.java, name).get(this)

private fun WebvttCssStyle.styleSet(name: String, value: Any?) = field(WebvttCssStyle::class.java, name).set(this, value)

/**
 * Each style property below reads and writes its private field directly, without the style's own
 * setters. The getter's cast gives the type; for example, fontColor is read as Int.
 */
internal var WebvttCssStyle.a: String
    get() = styleGet("targetId") as String
    set(value) = styleSet("targetId", value)

internal var WebvttCssStyle.b: String
    get() = styleGet("targetTag") as String
    set(value) = styleSet("targetTag", value)

internal var WebvttCssStyle.c: Set<String>
    get() = styleGet("targetClasses") as Set<String>
    set(value) = styleSet("targetClasses", value)

internal var WebvttCssStyle.d: String
    get() = styleGet("targetVoice") as String
    set(value) = styleSet("targetVoice", value)

internal var WebvttCssStyle.e: String?
    get() = styleGet("fontFamily") as String?
    set(value) = styleSet("fontFamily", value)

/**
 * fontColor (f) and hasFontColor (g) are separate fields, so setting f leaves g unchanged.
 */
internal var WebvttCssStyle.f: Int
    get() = styleGet("fontColor") as Int
    set(value) = styleSet("fontColor", value)

internal var WebvttCssStyle.g: Boolean
    get() = styleGet("hasFontColor") as Boolean
    set(value) = styleSet("hasFontColor", value)

internal var WebvttCssStyle.h: Int
    get() = styleGet("backgroundColor") as Int
    set(value) = styleSet("backgroundColor", value)

internal var WebvttCssStyle.i: Boolean
    get() = styleGet("hasBackgroundColor") as Boolean
    set(value) = styleSet("hasBackgroundColor", value)

internal var WebvttCssStyle.j: Int
    get() = styleGet("linethrough") as Int
    set(value) = styleSet("linethrough", value)

internal var WebvttCssStyle.k: Int
    get() = styleGet("underline") as Int
    set(value) = styleSet("underline", value)

internal var WebvttCssStyle.l: Int
    get() = styleGet("bold") as Int
    set(value) = styleSet("bold", value)

internal var WebvttCssStyle.m: Int
    get() = styleGet("italic") as Int
    set(value) = styleSet("italic", value)

internal var WebvttCssStyle.n: Int
    get() = styleGet("fontSizeUnit") as Int
    set(value) = styleSet("fontSizeUnit", value)

internal var WebvttCssStyle.o: Float
    get() = styleGet("fontSize") as Float
    set(value) = styleSet("fontSize", value)

internal var WebvttCssStyle.p: Int
    get() = styleGet("rubyPosition") as Int
    set(value) = styleSet("rubyPosition", value)

internal var WebvttCssStyle.q: Boolean
    get() = styleGet("combineUpright") as Boolean
    set(value) = styleSet("combineUpright", value)

/**
 * These are plain reads of public Format fields. Their letters differ from the Builder's: Format.n
 * is sampleMimeType, while Builder.m is.
 */
internal val Format.a: String? get() = id

internal val Format.d: String? get() = language

internal val Format.e: Int get() = selectionFlags

internal val Format.n: String? get() = sampleMimeType

internal val Format.q: List<ByteArray> get() = initializationData

internal val Format.G: Int get() = accessibilityChannel

/**
 * Builder getters read private fields by reflection, while the setters below call the Builder's
 * public setX methods and drop the Builder they return.
 */
private fun Format.Builder.builderGet(name: String): Any? = field(Format.Builder::class.java, name).get(this)

internal var Format.Builder.a: String?
    get() = builderGet("id") as String?
    set(value) { setId(value) }

internal var Format.Builder.d: String?
    get() = builderGet("language") as String?
    set(value) { setLanguage(value) }

internal var Format.Builder.e: Int
    get() = builderGet("selectionFlags") as Int
    set(value) { setSelectionFlags(value) }

internal var Format.Builder.m: String?
    get() = builderGet("sampleMimeType") as String?
    set(value) { setSampleMimeType(value) }

/**
 * A list given here is stored by setInitializationData and read back from the Builder's field.
 */
internal var Format.Builder.p: List<ByteArray>?
    get() = builderGet("initializationData") as List<ByteArray>?
    set(value) { setInitializationData(value) }

internal var Format.Builder.F: Int
    get() = builderGet("accessibilityChannel") as Int
    set(value) { setAccessibilityChannel(value) }

/**
 * Hands format to the track output's format method.
 */
internal fun TrackOutput.c(format: Format) = format(format)

// The CSS and cue parsers' own static helpers (package-private or private there)

private val cssParserType = WebvttCssParser::class.java

/**
 * Passes null as the receiver because the field is static.
 */
private fun staticField(type: Class<*>, name: String): Any? = field(type, name).get(null)

/**
 * The pattern is fetched on every access rather than cached, and FONT_SIZE_PATTERN is fetched the
 * same way.
 */
internal val VOICE_NAME_PATTERN: Pattern get() = staticField(cssParserType, "VOICE_NAME_PATTERN") as Pattern

internal val FONT_SIZE_PATTERN: Pattern get() = staticField(cssParserType, "FONT_SIZE_PATTERN") as Pattern

/**
 * Calls the parser's static method with a null owner; its work shows only in input's moved
 * position.
 */
internal fun skipWhitespaceAndComments(input: ParsableByteArray) {
    invoke(cssParserType, "skipWhitespaceAndComments", null, ParsableByteArray::class.java to input)
}

/**
 * The static method's String, or null, is returned unchanged, and stringBuilder is passed as the
 * second parameter.
 */
internal fun parseNextToken(input: ParsableByteArray, stringBuilder: StringBuilder): String? =
    invoke(
        cssParserType, "parseNextToken", null,
        ParsableByteArray::class.java to input, StringBuilder::class.java to stringBuilder
    ) as String?

internal fun parseIdentifier(input: ParsableByteArray, stringBuilder: StringBuilder): String =
    invoke(
        cssParserType, "parseIdentifier", null,
        ParsableByteArray::class.java to input, StringBuilder::class.java to stringBuilder
    ) as String

/**
 * parseCue is looked up by the declared type List rather than the styles' runtime class, so its
 * signature matches.
 */
internal fun parseCue(
    id: String?,
    cueHeaderMatcher: Matcher,
    input: ParsableByteArray,
    styles: List<WebvttCssStyle>
): WebvttCueInfo? =
    invoke(
        WebvttCueParser::class.java, "parseCue", null,
        String::class.java to id, Matcher::class.java to cueHeaderMatcher,
        ParsableByteArray::class.java to input, List::class.java to styles
    ) as WebvttCueInfo?

// Retrofit's check that rethrows errors no caller should handle

internal fun throwIfFatal(t: Throwable) {
    // Whatever throwIfFatal throws reaches the caller unwrapped, through invoke's catch.
    invoke(Class.forName("retrofit2.Utils"), "throwIfFatal", null, Throwable::class.java to t)
}

// The parsed cues as a subtitle (WebvttSubtitle is package-private there)
internal fun webvttSubtitle(cues: List<WebvttCueInfo>): androidx.media3.extractor.text.Subtitle =
    Class.forName("androidx.media3.extractor.text.webvtt.WebvttSubtitle").getDeclaredConstructor(List::class.java)
        .apply { isAccessible = true }.newInstance(cues) as androidx.media3.extractor.text.Subtitle

// The calendar's dates and events are read from the repository's remote side, its data source
internal val app.repository.Repository.remoteDataSource: Any get() = source
