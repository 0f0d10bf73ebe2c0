@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.login.dialogs

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.text.font.getAndroidTypefaceStyle
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontVariation
import androidx.compose.ui.text.font.GenericFontFamily
import com.google.android.gms.dynamite.DynamiteModule
import com.branelor.auth.login.ui.TranslationsOnboardingDialogFragment
import com.branelor.selectionbottomdialog.SelectionBottomSheetDialog
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.v4_2
import com.google.android.gms.internal.measurement.x4_2
import app.serialization.orTrue
import java.security.MessageDigest
import java.util.Arrays
import java.util.LinkedHashMap
import app.model.NamedId
import app.model.Notification
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.datadog.android.api.context.NetworkInfo

class DialogHelper(private val kind: Int) :
    androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.OnBufferAvailableListener,
    com.datadog.android.core.internal.net.info.NetworkInfoProvider,
    SupportSQLiteOpenHelper.Factory,
    Lh.a_2,
    androidx.compose.ui.text.font.PlatformTypefaces,
    com.bumptech.glide.load.Option.CacheKeyUpdater<Any>,
    com.apollographql.apollo.api.Executable.Data,
    DynamiteModule.VersionPolicy.IVersions,
    com.bumptech.glide.load.resource.bitmap.Downsampler.DecodeCallbacks,
    com.google.gson.internal.ObjectConstructor<Any>,
    com.google.firebase.crashlytics.internal.stacktrace.StackTraceTrimmingStrategy,
    app.mapping2.G_2 {

    /**
     * kind selects which stored value is read; kinds 26 and the fallback narrow a Long to Int,
     * which drops the high bits of values outside Int range.
     */
    override fun a(): Any? {
        when (kind) {
            23 -> {
                v4_2.H.get() as x4_2
                return x4_2.a.a() as Boolean
            }

            24 -> {
                R3_2.H.get() as T3_2
                return T3_2.b.a() as Boolean
            }

            25 -> {
                n3_2.H.get() as p3_2
                return p3_2.a.a() as Boolean
            }

            26 -> {
                a3_2.H.get() as c3_2
                return (c3_2.Q.a() as Long).toInt()
            }

            27 -> {
                a3_2.H.get() as c3_2
                return c3_2.N.a() as Long
            }

            28 -> {
                a3_2.H.get() as c3_2
                return c3_2.M.a() as Long
            }

            else -> {
                a3_2.H.get() as c3_2
                return (c3_2.r.a() as Long).toInt()
            }
        }
    }

    override fun register(context: Context) {
    }

    override fun unregister(context: Context) {
    }

    override fun onInputBufferAvailable() {
    }

    override fun d(first: String?, second: String?): String? {
        return null
    }

    override fun createNamed(fontFamily: GenericFontFamily, fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        // For sans-serif, pick the variant that matches the weight range
        val weightBucket = fontWeight.weight / 100
        val familyName = if (fontFamily.name != "sans-serif") {
            fontFamily.name
        } else if (weightBucket in 0..1) {
            "sans-serif-thin"
        } else if (weightBucket in 2..3) {
            "sans-serif-light"
        } else if (weightBucket == 4) {
            "sans-serif"
        } else if (weightBucket == 5) {
            "sans-serif-medium"
        } else if (weightBucket in 6..7) {
            "sans-serif"
        } else if (weightBucket in 8..10) {
            "sans-serif-black"
        } else {
            "sans-serif"
        }
        var result: Typeface? = null
        if (familyName.isNotEmpty()) {
            val independentTypeface = createTypeface(familyName, fontWeight, fontStyle)
            // The named family is kept only when it differs from both default-family results;
            // otherwise the platform ignored the name and plain sans-serif is used.
            if (independentTypeface != Typeface.create(Typeface.DEFAULT, getAndroidTypefaceStyle(fontWeight, fontStyle)) &&
                independentTypeface != createTypeface(null, fontWeight, fontStyle)
            ) {
                result = independentTypeface
            }
        }
        return result ?: createTypeface("sans-serif", fontWeight, fontStyle)
    }

    override fun update(bytes: ByteArray, value: Any, digest: MessageDigest) {
    }

    override fun create(configuration: SupportSQLiteOpenHelper.Configuration): SupportSQLiteOpenHelper {
        val name = configuration.name
        val callback = configuration.callback as SupportSQLiteOpenHelper.Callback
        val context = configuration.context as Context
        val useNoBackupDirectory = configuration.useNoBackupDirectory
        val allowDataLossOnRecovery = configuration.allowDataLossOnRecovery
        return FrameworkSQLiteOpenHelper(context, name, callback, useNoBackupDirectory, allowDataLossOnRecovery)
    }

    // Collapses repeated runs of frames, keeping only a limited number of repeats
    @Suppress("UNCHECKED_CAST")
    override fun getTrimmedStackTrace(elements: Array<StackTraceElement>): Array<StackTraceElement> {
        // Maps each frame to the index where it was last seen; the distance between the two
        // sightings is the candidate cycle length.
        val map = HashMap<StackTraceElement, Int>()
        val trimmed = arrayOfNulls<StackTraceElement>(elements.size)
        var size = 0
        var repeats = 1
        var index = 0
        while (index < elements.size) {
            val element = elements[index]
            val previousIndex = map[element]

            var last = index
            var isRepeat = false
            if (previousIndex != null) {
                val length = index - previousIndex
                // A cycle is compared only when a full copy of it fits before the end of the
                // array.
                if (index + length <= elements.size) {
                    isRepeat = true
                    var n = 0
                    while (n < length) {
                        if (elements[previousIndex + n] != elements[index + n]) {
                            isRepeat = false
                            break
                        }
                        n += 1
                    }
                }
                if (isRepeat) {
                    // At most 10 repeats in a row are kept; later repeats are skipped but still
                    // advance the index past the whole cycle.
                    if (repeats < 10) {
                        System.arraycopy(elements, index, trimmed, size, length)
                        size += length
                        repeats++
                    }
                    // Jump to the end of the matched cycle so its frames are not examined again
                    // one by one.
                    last = length - 1 + index
                }
            }
            if (!isRepeat) {
                trimmed[size] = elements[index]
                size++
                repeats = 1
            }
            map[element] = index
            index = last + 1
        }
        val result = arrayOfNulls<StackTraceElement>(size)
        System.arraycopy(trimmed, 0, result, 0, size)
        // The original array is returned when nothing was dropped, saving the copy.
        return if (size < elements.size) {
            result as Array<StackTraceElement>
        } else {
            elements
        }
    }

    // A device font is used only when the platform knows the name (differs from the default family)
    override fun optionalOnDeviceFontFamilyByName(familyName: String, weight: FontWeight, style: FontStyle, variationSettings: FontVariation.Settings, context: Context): Typeface? {
        val typeface = createTypeface(familyName, weight, style)
        return if (typeface != createTypeface(null, weight, style)) typeface else null
    }

    override fun createDefault(fontWeight: FontWeight, fontStyle: FontStyle): Typeface {
        return createTypeface(null, fontWeight, fontStyle)
    }

    override fun onOutputBufferAvailable() {
    }

    override fun zzb(context: Context, name: String, flag: Boolean): Int {
        return DynamiteModule.zza(context, name, flag)
    }

    override fun zza(context: Context, name: String): Int {
        return DynamiteModule.getLocalVersion(context, name)
    }

    override fun getLatestNetworkInfo(): NetworkInfo {
        return NetworkInfo()
    }

    override fun onObtainBounds() {
    }

    override fun onDecodeComplete(key: BitmapPool, bitmap: Bitmap) {
    }

    override fun construct(): Any {
        return LinkedHashMap<Any?, Any?>()
    }

    companion object {
        @JvmStatic
        fun showTranslationsOnboarding(
            fragmentManager: FragmentManager,
            onSaveClick: (Any?) -> Unit,
            onMoreLanguagesClick: () -> Unit
        ) {
            val name = DialogHelper::class.java.simpleName
            val existing = fragmentManager.findFragmentByTag(name)
            // Show unless a dialog with this tag is already attached
            if ((existing?.let { !it.isAdded }).orTrue()) {
                val fragment = TranslationsOnboardingDialogFragment()
                fragment.setStyle(2, 2132082986)
                fragment.isCancelable = false
                fragment.onSaveClick = onSaveClick
                fragment.onMoreLanguagesClick = onMoreLanguagesClick
                fragment.show(fragmentManager, name)
            }
        }

        /**
         * The onboarding whose save ([positiveBtn]) and dismiss ([negativeBtn]) lead to the same next
         * step, whatever locale was picked.
         */
        fun showTranslationsOnboarding(
            fragmentManager: FragmentManager,
            positiveBtn: () -> Unit,
            negativeBtn: () -> Unit
        ) = showTranslationsOnboarding(fragmentManager, onSaveClick = { _ -> positiveBtn() }, onMoreLanguagesClick = negativeBtn)

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: FontStyle): Typeface =
            createTypeface(familyName, fontWeight, fontStyle.value)

        @JvmStatic
        fun createTypeface(familyName: String?, fontWeight: FontWeight, fontStyle: Int): Typeface {
            // An empty or null family with style 0 and weight O uses Typeface.DEFAULT directly.
            if (FontStyle(fontStyle) == FontStyle.Normal && fontWeight == FontWeight.Normal && (familyName == null || familyName.length == 0)) {
                return Typeface.DEFAULT
            }
            val style = getAndroidTypefaceStyle(fontWeight, FontStyle(fontStyle))
            return if (familyName != null && familyName.length != 0) {
                Typeface.create(familyName, style)
            } else {
                Typeface.defaultFromStyle(style)
            }
        }

        // Maps a value through a lookup table, interpolating linearly between neighbouring keys
        @JvmStatic
        fun interpolate(value: Float, keys: FloatArray, values: FloatArray): Float {
            // Lookup uses the magnitude and restores the sign afterwards, so the table is treated
            // as symmetric about zero; keys must be sorted ascending for the binary search.
            val abs = Math.abs(value)
            val sign = Math.signum(value)
            val index = Arrays.binarySearch(keys, abs)
            val result: Float
            if (index >= 0) {
                result = sign * values[index]
            } else {
                // A miss returns -(insertion point) - 1, so upper is the first key greater than
                // abs.
                val upper = -(index + 1)
                val lower = upper - 1
                // Past the last key the result extends the line through the origin and the last
                // point, e.g. key 10 with value 20 maps 15 to 30.
                if (lower >= keys.size - 1) {
                    val lastKey = keys[keys.size - 1]
                    val lastValue = values[keys.size - 1]
                    result = if (lastKey != 0.0f) lastValue / lastKey * value else 0.0f
                } else {
                    val startKey: Float
                    val endKey: Float
                    val startValue: Float
                    val endValue: Float
                    // Below the first key, interpolation runs from the origin (0, 0) to the first
                    // entry.
                    if (lower == -1) {
                        startKey = 0.0f
                        endKey = keys[0]
                        startValue = 0.0f
                        endValue = values[0]
                    } else {
                        startKey = keys[lower]
                        endKey = keys[upper]
                        startValue = values[lower]
                        endValue = values[upper]
                    }
                    // Equal keys give fraction 0 to avoid dividing by zero; the fraction is
                    // clamped to 0..1.
                    val fraction = if (startKey == endKey) 0.0f else (abs - startKey) / (endKey - startKey)
                    result = sign * ((endValue - startValue) * Math.max(0.0f, Math.min(1.0f, fraction)) + startValue)
                }
            }
            return result
        }
    }

    fun buildSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<out NamedId>,
        selectedItems: Array<out NamedId>,
        minOneSelected: Boolean = false,
        isSingleSelection: Boolean = false,
        isSearchActive: Boolean = false,
        isSavingActive: Boolean = false,
        listHeaders: Boolean = false,
        onSingleSelection: (Any?) -> Unit = {},
        onMultipleSelection: (Any?) -> Unit = {},
        onItemsChanged: (Any?) -> Unit = {},
        onNoFilterSelected: () -> Unit = {}
    ): SelectionBottomSheetDialog<NamedId> {
        val selectionBottomSheetDialog = SelectionBottomSheetDialog<NamedId>()
        selectionBottomSheetDialog.onSingleSelection = onSingleSelection
        selectionBottomSheetDialog.onMultipleSelection = onMultipleSelection
        selectionBottomSheetDialog.onNoFilterSelected = onNoFilterSelected
        selectionBottomSheetDialog.onItemsChanged = onItemsChanged
        val bundle = Bundle()
        bundle.putString("title", title)
        bundle.putSerializable("items", items)
        bundle.putSerializable("selected_items", selectedItems)
        bundle.putBoolean("single_selection", isSingleSelection)
        bundle.putBoolean("is_saving_active", isSavingActive)
        bundle.putBoolean("min_one_selected", minOneSelected)
        bundle.putBoolean("list_headers", listHeaders)
        bundle.putBoolean("is_search_active", isSearchActive)
        selectionBottomSheetDialog.arguments = bundle
        // Every selection dialog uses the same fixed tag.
        selectionBottomSheetDialog.show(fragmentManager, "javaClass")
        return selectionBottomSheetDialog
    }

    fun showSingleSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<NamedId>,
        selectedId: Long,
        onSingleSelection: (Any?) -> Unit,
        onNoFilterSelected: () -> Unit
    ) {
        buildSelectionDialog(
            fragmentManager,
            title,
            items,
            arrayOf(items.firstOrNull { it.nameHash == selectedId }).filterNotNull().toTypedArray(),
            false,
            true,
            false,
            false,
            false,
            onSingleSelection = onSingleSelection,
            onNoFilterSelected = onNoFilterSelected
        )
    }

    fun showMultiSelectionDialog(
        fragmentManager: FragmentManager,
        title: String,
        items: Array<Notification>,
        selectedItems: Array<Notification>
    ) = buildSelectionDialog(
        fragmentManager,
        title,
        items,
        selectedItems,
        false,
        false,
        false,
        true,
        true
    )
}
