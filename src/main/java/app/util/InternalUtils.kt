@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.util

import android.app.Activity as AppActivity

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.content.res.ColorStateList
import android.content.res.TypedArray
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.TypedValue

import boxes.BoxPolicies

import callbacks.ItemTransitionLambda

import collections.ListUtils

import com.google.android.gms.internal.measurement.D1_2
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.launchdarkly.sdk.android.G_2

import okhttp3.Headers.Builder as HeaderListBuilder
import common.RenderRestart

import androidx.appcompat.content.res.AppCompatResources as ResourceCompat

import com.amplitude.core.utilities.BadRequestResponse as BadRequestState
import com.amplitude.core.utilities.FailedResponse as FailureState
import com.amplitude.core.utilities.PayloadTooLargeResponse as IdleState
import com.amplitude.core.utilities.Response as LoadingState
import com.amplitude.core.utilities.SuccessResponse as OkState
import com.amplitude.core.utilities.TooManyRequestsResponse as RateLimitedState
import com.amplitude.core.utilities.TimeoutResponse as TimeoutState

import com.datadog.android.rum.model.ActionEvent.Crash as CrashParser

import com.fasterxml.jackson.databind.deser.std.JsonLocationInstantiator as CustomContainerFactory

import com.datadog.android.telemetry.model.TelemetryErrorEvent.Error as StackError

import androidx.appcompat.content.res.AppCompatResources as ContextCompatUtils

import com.datadog.android.rum.model.ActionEvent.Error as ErrorParser

import com.datadog.android.rum.model.ActionEvent.ActionEventAction as ActionData
import com.datadog.android.rum.model.ErrorEvent.Action as ActionIds
import com.datadog.android.rum.model.ActionEvent.ActionEventActionType as ActionType
import com.datadog.android.rum.model.ViewEvent.FlutterBuildTime as BuildTimeInfo
import com.datadog.android.rum.model.ViewEvent.Connectivity as ConnectivityInfo
import com.datadog.android.rum.model.ViewEvent.ConnectivityStatus
import com.datadog.android.rum.model.ResourceEvent.Download as DownloadTiming
import com.datadog.android.rum.model.ViewEvent.Interface as InterfaceType

import com.fasterxml.jackson.databind.deser.impl.JDKValueInstantiators.ArrayListInstantiator as ArrayListFactory
import com.fasterxml.jackson.databind.deser.impl.JDKValueInstantiators.ConstantValueInstantiator as FixedInstanceFactory
import com.fasterxml.jackson.databind.deser.impl.JDKValueInstantiators.HashMapInstantiator as HashMapFactory
import com.fasterxml.jackson.databind.deser.impl.JDKValueInstantiators.LinkedHashMapInstantiator as LinkedHashMapFactory

import font.FontStyles
import font.SynthesisFlags
import androidx.compose.ui.text.font.TypefaceHelperMethodsApi28 as TypefaceFactory
import androidx.compose.ui.text.font.FontWeight as WeightValue

import androidx.compose.ui.text.font.Font as LoadedFont

import com.datadog.android.rum.model.ActionEvent.Frustration as FrustrationParser

import host.AnimatedItem
import host.ContentLambda
import host.HostDefaults
import host.HostEffect
import androidx.compose.material3.SnackbarHostState as HostState
import host.ItemsState

import okhttp3.MultipartBody.Part as FormPart
import okhttp3.RequestBody as PartBody

import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.Collections

import kotlin.math.max

import lambdas.ComposableLambdas

import layout.HostRestart

import com.datadog.android.rum.model.ActionEvent.LongTask as LongTaskParser

import com.fasterxml.jackson.core.JsonLocation as CustomContainer

import androidx.navigation.NavArgument as ArgumentSpec

import node.NodeSetters

import org.json.JSONObject

import platform.PlatformLocals
import androidx.compose.ui.platform.AccessibilityManager as PlatformService

import com.fasterxml.jackson.databind.deser.ValueInstantiator as ObjectFactory

import runtime.ComposeOps
import runtime.NodeApplier
import runtime.Sentinels
import androidx.compose.runtime.Composer as SlotComposer

import supply.CachingSource
import supply.LazyCachingSource
import supply.ValueSource

import com.datadog.android.rum.model.ActionEvent.ActionEventActionTarget as TargetParser

import androidx.compose.ui.Alignment
import androidx.compose.ui.materialize
import androidx.compose.ui.Modifier

import updates.KeyHashUpdater

import androidx.appcompat.widget.TintTypedArray as StyledAttributes

object InternalUtils {
    fun failWithMessage(message: String): Nothing = throw IllegalArgumentException(message)

    fun getMissingArguments(
        map: Map<String, ArgumentSpec?>,
        isArgumentMissing: (String) -> Boolean,
    ): ArrayList<String> {
        val candidates = LinkedHashMap<String, ArgumentSpec?>()
        for (entry in map.entries) {
            val value = entry.value
            // A null spec in the map throws NullPointerException here; only specs that disallow
            // null and have no default are checked for absence.
            val allowsNull = value?.isNullable!!
            if (!allowsNull && !value!!.isDefaultValuePresent) {
                candidates[entry.key] = entry.value
            }
        }

        val missing = ArrayList<String>()
        // Candidates keep map order, so missing names are reported in the map's iteration order.
        for (key in candidates.keys) {
            if (isArgumentMissing(key)) {
                missing.add(key)
            }
        }
        return missing
    }

    fun findActivity(context: Context): AppActivity? {
        var current = context
        while (current !is AppActivity) {
            if (current !is ContextWrapper) return null
            current = current.baseContext
        }
        return current
    }

    @JvmStatic
    fun checkArgument(condition: Boolean, message: String, vararg args: Any?) {
        if (!condition) throw IllegalArgumentException(String.format(message, *args))
    }

    @JvmStatic
    fun checkState(condition: Boolean, message: String, vararg args: Any?) {
        if (!condition) throw IllegalStateException(String.format(message, *args))
    }

    fun ensureDirectory(location: File) {
        // The isDirectory check accepts a directory that another caller created between exists()
        // and mkdirs(), since mkdirs() returns false in that case.
        if (!location.exists() && !location.mkdirs() && !location.isDirectory) {
            throw IOException("Could not create directory at $location")
        }
    }

    fun createFormDataPart(
        name: String,
        filename: String?,
        body: PartBody,
    ): FormPart {
        val disposition = buildString {
            append("form-data; name=")
            HeaderQuoting.appendQuoted(this, name)

            // Without a filename the disposition has only the name, e.g. form-data; name= followed
            // by the quoted name.
            if (filename != null) {
                append("; filename=")
                HeaderQuoting.appendQuoted(this, filename)
            }
        }

        val builder = HeaderListBuilder()
        builder.addUnsafeNonAscii("Content-Disposition", disposition)
        val headers = builder.build()
        // The part headers must not carry Content-Type or Content-Length; require throws
        // IllegalArgumentException if they do.
        require(headers["Content-Type"] == null) { "Unexpected header: Content-Type" }
        require(headers["Content-Length"] == null) { "Unexpected header: Content-Length" }

        return FormPart.create(
            headers,
            body
        )
    }

    // Maps an HTTP status code and response body to a response state.
    fun parseResponse(statusCode: Int, body: String?): LoadingState {
        if (statusCode == 200) {
            return OkState()
        }
        if (statusCode == 400) {
            // For 400, 413 and 429 the body must be valid JSON; a null or malformed body throws
            // from the JSONObject constructor instead of falling through.
            return BadRequestState(JSONObject(body))
        }
        if (statusCode == 413) {
            return IdleState(JSONObject(body))
        }
        if (statusCode == 429) {
            return RateLimitedState(JSONObject(body))
        }
        if (statusCode == 408) {
            return TimeoutState()
        }
        // Other codes never throw on the body: an empty or null body gives an empty object, and a
        // non-JSON body such as oops becomes {"error":"oops"}.
        var json = JSONObject()
        if (body != null && body.length != 0) {
            try {
                json = JSONObject(body)
            } catch (e: Exception) {
                json.put("error", body)
            }
        }
        return FailureState(json)
    }

    fun getDrawableCompat(context: Context, array: TypedArray, index: Int): Drawable? {
        // A resource id is loaded through the compat loader first; the array's own value is used
        // when there is no id or that load returns null.
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                ContextCompatUtils.getDrawable(
                    context,
                    resourceId
                )?.let { return it }
            }
        }

        return array.getDrawable(index)
    }

    fun getColorStateList(context: Context, array: TypedArray, index: Int): ColorStateList? {
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(index, 0)
            if (resourceId != 0) {
                ResourceCompat.getColorStateList(
                    context,
                    resourceId
                )?.let { return it }
            }
        }

        return array.getColorStateList(index)
    }

    fun getColorStateListFromWrapper(
        context: Context,
        attributes: StyledAttributes,
        index: Int,
    ): ColorStateList? {
        // This cast throws ClassCastException when the wrapper's array is not a TypedArray.
        val array = attributes.wrappedTypeArray as TypedArray
        if (array.hasValue(index)) {
            val resourceId = array.getResourceId(
                index,
                0
            )
            if (resourceId != 0) {
                ResourceCompat.getColorStateList(
                    context,
                    resourceId
                )?.let { return it }
            }
        }

        return attributes.getColorStateList(index)
    }

    fun getDimensionPixelSizeCompat(
        context: Context,
        array: TypedArray,
        index: Int,
        defaultValue: Int,
    ): Int {
        val value = TypedValue()
        // Only a theme attribute reference is resolved through the theme; direct dimensions come
        // straight from the array.
        if (array.getValue(
                index,
                value
            ) && value.type == TypedValue.TYPE_ATTRIBUTE
        ) {
            val styledAttributes = context.theme.obtainStyledAttributes(intArrayOf(value.data))
            val dimensionPixelSize = styledAttributes.getDimensionPixelSize(
                0,
                defaultValue
            )
            // The styled attributes are recycled before returning, because they must not be used
            // after recycling.
            styledAttributes.recycle()
            return dimensionPixelSize
        }

        return array.getDimensionPixelSize(
            index,
            defaultValue
        )
    }

    fun isLargeFontScale(context: Context): Boolean =
        context.resources.configuration.fontScale >= 1.3f

    fun toSerializableHolder(o: ValueSource): ValueSource {
        // Values that already cache are returned as they are, so wrapping twice never happens.
        // Serializable values are held directly; others go behind a lazy delegate.
        if (o !is LazyCachingSource && o !is CachingSource) {
            return when (o) {
                is Serializable -> CachingSource(o)
                else -> LazyCachingSource(o)
            }
        }

        return o
    }

    // Style bits passed to Typeface.create: 1 bold, 2 italic, 3 both.
    fun applyFontWeightStyle(
        synthesizeStyle: Int,
        typeface: Any?,
        fontCompat: LoadedFont,
        requestedWeight: WeightValue,
        requestedItalic: Int,
    ): Any? {
        if (typeface is Typeface) {
            // Weight is synthesized only when the requested weight is at least the reference
            // weight and the loaded font is below it. A regular face asked for bold qualifies; a
            // bold face asked for regular does not.
            val shouldSynthesizeWeight =
                (SynthesisFlags.matches(
                    synthesizeStyle,
                    1
                ) || SynthesisFlags.matches(
                    synthesizeStyle,
                    2
                )) && fontCompat.weight != requestedWeight && requestedWeight.compareTo(
                    WeightValue.W600
                ) >= 0 && fontCompat.weight.weight < WeightValue.W600.weight

            // Italic is synthesized only when the requested italic setting differs from the loaded
            // font's style.
            val shouldSynthesizeItalic =
                (SynthesisFlags.matches(
                    synthesizeStyle,
                    1
                ) || SynthesisFlags.matches(
                    synthesizeStyle,
                    3
                )) && !FontStyles.matches(
                    requestedItalic,
                    fontCompat.style
                )

            if (!shouldSynthesizeItalic && !shouldSynthesizeWeight) {
                return typeface
            }

            // Before API 28 only the style bits are available, so any heavier weight collapses to
            // plain bold.
            if (Build.VERSION.SDK_INT < 28) {
                val needsSynthesize3 =
                    shouldSynthesizeItalic && FontStyles.matches(
                        requestedItalic,
                        1
                    )

                return Typeface.create(
                    typeface,
                    if (needsSynthesize3 && shouldSynthesizeWeight) 3
                    else if (shouldSynthesizeWeight) 1
                    else if (needsSynthesize3) 2
                    else 0
                )
            }

            // From API 28 the exact requested weight is used; a part that needs no synthesis keeps
            // the font's own weight or style.
            return TypefaceFactory.create(
                typeface,
                if (shouldSynthesizeWeight) requestedWeight.weight else fontCompat.weight.weight,
                if (shouldSynthesizeItalic) FontStyles.matches(
                    requestedItalic,
                    1
                ) else FontStyles.matches(
                    fontCompat.style,
                    1
                ),
            )
        }

        // Values that are not a Typeface pass through unchanged.
        return typeface
    }

    fun parseConnectivity(jsonObject: JsonObject): ConnectivityInfo {
        try {
            val statusValue = jsonObject.get("status").asString
            // An unknown status string makes first() throw NoSuchElementException, which is not
            // one of the caught types.
            val status = ConnectivityStatus.fromJson(statusValue)
            val array = jsonObject.get("interfaces").asJsonArray
            val interfaces = ArrayList<InterfaceType>(array.size())
            for (element in array) {
                val interfaceValue = element.asString
                interfaces.add(InterfaceType.fromJson(interfaceValue))
            }
            // cellular is optional; a missing key gives null, but a present non-object value
            // throws IllegalStateException, which is rethrown as JsonParseException.
            val cellular = jsonObject.get("cellular")?.let {
                G_2.l(it.asJsonObject)
            }
            return ConnectivityInfo(status, interfaces, cellular = cellular)
        } catch (e: IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Connectivity",
                e
            )
        } catch (e: NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Connectivity",
                e
            )
        } catch (e: NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Connectivity",
                e
            )
        }
    }

    fun parseDownload(jsonObject: JsonObject): DownloadTiming {
        try {
            // Both fields are required; a missing key gives a NullPointerException, which is
            // turned into JsonParseException.
            val duration = jsonObject.get("duration").asLong
            val start = jsonObject.get("start").asLong
            return DownloadTiming(duration, start)
        } catch (e: IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Download",
                e
            )
        } catch (e: NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Download",
                e
            )
        } catch (e: NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Download",
                e
            )
        }
    }

    fun parseError(jsonObject: JsonObject): StackError {
        try {
            // Both fields are optional and become null when absent.
            val stack = jsonObject.get("stack")?.asString
            val kind = jsonObject.get("kind")?.asString
            return StackError(stack, kind)
        } catch (e: IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Error",
                e
            )
        } catch (e: NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Error",
                e
            )
        } catch (e: NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Error",
                e
            )
        }
    }

    fun parseActionList(jsonObject: JsonObject): ActionIds {
        try {
            // An empty id array gives an empty list; a non-string element throws and is rethrown
            // as JsonParseException.
            val array = jsonObject.get("id").asJsonArray
            val ids = ArrayList<String>(array.size())
            for (element in array) {
                ids.add(element.asString)
            }
            return ActionIds(ids)
        } catch (e: IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type Action",
                e
            )
        } catch (e: NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type Action",
                e
            )
        } catch (e: NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type Action",
                e
            )
        }
    }

    fun parseActionEvent(jsonObject: JsonObject): ActionData {
        try {
            val typeValue = jsonObject.get("type").asString
            // type is required and must match a known value; every other field is optional.
            val type = ActionType.fromJson(typeValue)
            val id = jsonObject.get("id")?.asString
            val loadingTime = jsonObject.get("loading_time")?.asLong
            val target = jsonObject.get("target")?.let {
                TargetParser.fromJsonObject(it.asJsonObject)
            }
            val frustration = jsonObject.get("frustration")?.let {
                FrustrationParser.fromJsonObject(it.asJsonObject)
            }
            val error = jsonObject.get("error")?.let {
                ErrorParser.fromJsonObject(it.asJsonObject)
            }
            val crash = jsonObject.get("crash")?.let {
                CrashParser.fromJsonObject(it.asJsonObject)
            }
            val longTask = jsonObject.get("long_task")?.let {
                LongTaskParser.fromJsonObject(it.asJsonObject)
            }
            val resource = jsonObject.get("resource")?.let {
                com.bumptech.glide.c_2.h(it.asJsonObject)
            }
            return ActionData(type, id, loadingTime, target, frustration, error, crash, longTask, resource)
        } catch (e: IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventAction",
                e
            )
        } catch (e: NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventAction",
                e
            )
        } catch (e: NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type ActionEventAction",
                e
            )
        }
    }

    fun parseBuildTime(jsonObject: JsonObject): BuildTimeInfo {
        try {
            // min, max and average are required; metric_max may be missing.
            val min = jsonObject.get("min").asNumber
            val max = jsonObject.get("max").asNumber
            val average = jsonObject.get("average").asNumber
            val metricMax = jsonObject.get("metric_max")?.asNumber
            return BuildTimeInfo(min, max, average, metricMax)
        } catch (e: IllegalStateException) {
            throw JsonParseException(
                "Unable to parse json into type FlutterBuildTime",
                e
            )
        } catch (e: NumberFormatException) {
            throw JsonParseException(
                "Unable to parse json into type FlutterBuildTime",
                e
            )
        } catch (e: NullPointerException) {
            throw JsonParseException(
                "Unable to parse json into type FlutterBuildTime",
                e
            )
        }
    }

    fun createContainerAdapter(container: Class<*>): ObjectFactory? {
        // Only exact classes match; a subclass of ArrayList or HashMap gets null.
        if (container == CustomContainer::class.java) {
            return CustomContainerFactory()
        }
        if (Collection::class.java.isAssignableFrom(container)) {
            if (container == ArrayList::class.java) {
                return ArrayListFactory()
            }
            val emptySet = Collections.EMPTY_SET
            // The shared empty collections are matched by their runtime class, and the factory
            // always hands back that same instance.
            if (emptySet.javaClass == container) {
                return FixedInstanceFactory(emptySet)
            }
            val emptyList = Collections.EMPTY_LIST
            if (emptyList.javaClass == container) {
                return FixedInstanceFactory(emptyList)
            }
        } else if (Map::class.java.isAssignableFrom(container)) {
            if (container == LinkedHashMap::class.java) {
                return LinkedHashMapFactory()
            }
            if (container == HashMap::class.java) {
                return HashMapFactory()
            }
            val emptyMap = Collections.EMPTY_MAP
            if (emptyMap.javaClass == container) {
                return FixedInstanceFactory(emptyMap)
            }
        }
        return null
    }

    // A no-op animator as long as the longest child keeps the set running for the whole span.
    fun playAnimatorsWithDelay(playingSet: AnimatorSet, animators: ArrayList<Animator>) {
        // The delay spans the latest end among the children. Children of 300 ms with a 100 ms
        // start delay and 200 ms with none give 400 ms.
        var maxDuration = 0L
        for (i in animators.indices) {
            val anim = animators[i]
            maxDuration = max(maxDuration, anim.duration + anim.startDelay)
        }
        val delayAnim = ValueAnimator.ofInt(0, 0)
        delayAnim.duration = maxDuration
        // The delay animator is put first in the caller's list, so the list is changed in place.
        animators.add(0, delayAnim)
        playingSet.playTogether(animators as MutableCollection<Animator>)
    }

    // The passed modifier and content are replaced by the defaults before rendering.
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun renderWithContext(
        viewModel: HostState,
        sessionReplayProperties: Modifier,
        questionProperties: (Any?, SlotComposer, Int) -> Unit,
        composer: SlotComposer,
        changed: Int,
    ) {
        var boxModifier = sessionReplayProperties
        var itemContent = questionProperties
        composer.startRestartGroup(431012348)
        // Only the view model is checked for change; the other parameter bits are always set here.
        val dirty = (if ((changed and 6) == 0) (if (composer.changed(viewModel)) 4 else 2) or changed else changed) or 0x1b0
        if ((dirty and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The defaults overwrite the passed values before rendering, and the restart block
            // below captures these defaults rather than the arguments.
            boxModifier = Modifier
            itemContent = HostDefaults.content
            D1_2.x(viewModel.currentSnackbarData)
            val service = composer.consume(PlatformLocals.service) as PlatformService
            val keysChanged = composer.changedInstance(null) or composer.changedInstance(service)
            var effect = composer.rememberedValue()
            // The effect is rebuilt when the service instance changes or the slot is still empty;
            // otherwise the remembered one is reused across recompositions.
            if (keysChanged || effect === Sentinels.empty) {
                effect = HostEffect(service, null)
                composer.updateRememberedValue(effect)
            }
            ComposeOps.launchEffect(effect as Function2<Any?, Any?, Any?>, composer, null)

            D1_2.x(viewModel.currentSnackbarData)

            renderContent(boxModifier, itemContent, composer, dirty and 0x3f0)
        }
        composer.endRestartGroup()?.let {
            // On restart the function is invoked again with the view model, the values now held,
            // and the original changed flags.
            it.updateScope(HostRestart(viewModel, boxModifier, itemContent, changed, 3))
        }
    }

    // Rebuilds the item list when the tracked key changes, then emits a box node holding the items.
    @OptIn(androidx.compose.runtime.InternalComposeApi::class)
    fun renderContent(
        sessionReplayProperties: Modifier,
        questionProperties: (Any?, SlotComposer, Int) -> Unit,
        composer: SlotComposer,
        changed: Int,
    ) {
        composer.startRestartGroup(2036134589)
        var dirty = if ((changed and 6) == 0) {
            (if (if ((changed and 8) == 0) composer.changed(null) else composer.changedInstance(null)) 4 else 2) or changed
        } else {
            changed
        }
        if ((changed and 0x30) == 0) {
            dirty = dirty or if (composer.changed(sessionReplayProperties)) 32 else 16
        }
        if ((changed and 0x180) == 0) {
            dirty = dirty or if (composer.changedInstance(questionProperties)) 256 else 128
        }
        // The group is skipped only when the flags match and the composer is in skipping mode.
        if ((dirty and 0x93) == 146 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            var remembered = composer.rememberedValue()
            if (remembered === Sentinels.empty) {
                val created = ItemsState()
                remembered = created
                created.currentKey = Any()
                created.items = ArrayList()
                composer.updateRememberedValue(remembered)
            }
            val states = remembered as ItemsState
            // A new ItemsState starts with a fresh non-null key, so the first composition always
            // takes the rebuild branch; the key is then set back to null, so later passes skip the
            // rebuild until something sets it again.
            val keyChanged = states.currentKey != null
            val items = states.items
            if (keyChanged) {
                composer.startReplaceGroup(1521898746)
                states.currentKey = null
                // Every key added here is null, and null is then added if absent, so presentKeys
                // ends up empty and the rebuild leaves items cleared. With 3 old items: keys =
                // [null, null, null], presentKeys = [].
                val keys = ArrayList<Any?>(items.size)
                for (i in 0 until items.size) {
                    keys.add(null)
                }
                val allKeys = ListUtils.toMutableList(keys)
                if (!allKeys.contains(null)) {
                    allKeys.add(null)
                }
                // Items are cleared before being rebuilt, so the list only holds entries made from
                // the current keys.
                items.clear()
                val presentKeys = ArrayList<Any>(allKeys.size)
                for (i in 0 until allKeys.size) {
                    val key = allKeys[i]
                    if (key != null) {
                        presentKeys.add(key)
                    }
                }
                for (i in 0 until presentKeys.size) {
                    D1_2.x(presentKeys[i])
                    items.add(
                        AnimatedItem(
                            ComposableLambdas.remembered(1471040642, ItemTransitionLambda(2, allKeys, states), composer)
                        )
                    )
                }
                composer.end(false)
            } else {
                composer.startReplaceGroup(1524065801)
                composer.end(false)
            }

            val policy = BoxPolicies.policyFor(Alignment.TopStart, false)
            val keyHash = composer.keyHash
            val locals = composer.currentLocals()
            val materialized = composer.materialize(sessionReplayProperties)
            val factory = NodeSetters.factory
            // Node creation requires a NodeApplier; any other applier ends in an exception before
            // a node is started.
            if (composer.applier !is NodeApplier) {
                ComposeOps.invalidApplier()
                throw NullPointerException()
            }
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(factory)
            } else {
                composer.useNode()
            }
            ComposeOps.applyUpdate(NodeSetters.setPolicy, composer, policy)
            ComposeOps.applyUpdate(NodeSetters.setLocals, composer, locals)
            val setKeyHash = NodeSetters.setKeyHash
            // The key hash is written when the node is first inserted or when it differs from the
            // remembered value, which avoids a redundant update on every pass.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashUpdater.update(keyHash, composer, keyHash, setKeyHash)
            }
            ComposeOps.applyUpdate(NodeSetters.setModifier, composer, materialized)
            // Composition here must run inside a recompose scope; without one this throws
            // IllegalStateException.
            val scope = composer.recomposeScope() ?: throw IllegalStateException("no recompose scope found")
            composer.recordUsed(scope)
            // The scope is stored on the remembered state so the item list can trigger
            // recomposition of this group later.
            states.scope = scope
            composer.startReplaceGroup(1801432280)
            for (i in 0 until items.size) {
                val item = items[i]
                // Each item gets its own group, so items keep their slots apart while the list is
                // walked in order.
                composer.startGroup(2123976768, null, 0, null)
                val content = ComposableLambdas.remembered(2041982076, ContentLambda(questionProperties, 3), composer)
                item.transition.invoke(content, composer, 6)
                composer.end(false)
            }
            composer.end(false)
            // Closes the node started above; the earlier end(false) calls close the replace
            // groups.
            composer.end(true)
        }
        // The restart block re-runs this function with the same arguments and original changed
        // flags when the scope is invalidated.
        composer.endRestartGroup()?.let {
            it.updateScope(RenderRestart(sessionReplayProperties, questionProperties, changed, 4))
        }
    }
}
