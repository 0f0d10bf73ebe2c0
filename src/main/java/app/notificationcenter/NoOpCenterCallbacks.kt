@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.notificationcenter

import android.animation.ValueAnimator
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import android.os.ParcelFileDescriptor
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.analytics.EventContext
import app.analytics.MessageOption
import app.attachments.AttachmentMapper
import app.batch.BatchProcessor
import com.launchdarkly.sdk.android.StatusListener
import app.device.DeviceInfoProvider
import app.filter.FilterSelectedCallback
import app.flags.FlagSupplier
import app.locale.LocaleDiskDTO
import app.localization.LocaleDateHolder
import app.messageoptions.MessageOptionType
import app.search.FilterNoneCallback
import app.serialization.orTrue
import app.submission.SubmitFailure
import com.branelor.notification.center.ui.NotificationCenterErrorDialog
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.G3_2
import com.google.android.gms.internal.measurement.W2_2
import com.google.android.gms.internal.measurement.X2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.gson.internal.ObjectConstructor
import com.launchdarkly.sdk.android.LDFailure
import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.ExtractorOutput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import java.io.IOException
import androidx.media3.extractor.ogg.OggSeeker

/**
 * One class serves many callback interfaces; kind selects which flag get() reads and the secondary
 * constructor always fixes it to 4.
 */
class NoOpCenterCallbacks(@JvmField val kind: Int) : FilterSelectedCallback, ExtractorOutput, MessageOptionType,
    DeviceInfoProvider, BatchProcessor, SubmitFailure, AttachmentMapper, ObjectConstructor<Any>,
    FlagSupplier, StatusListener {

    /**
     * Both arguments are ignored; kind becomes 4, so get() falls to the else branch.
     */
    constructor(values: IntArray, animator: ValueAnimator) : this(4)

    override val deviceType: MessageOption
        get() = MessageOption.MOBILE

    // Reads the measurement flag selected by kind
    override fun get(): Any? = when (kind) {
        // Each branch loads its holder first, then reads the flag; the cast fails with
        // ClassCastException if the stored type differs.
        22 -> {
            p4_2.H.get() as r4_2
            r4_2.e.a() as Boolean
        }
        23 -> {
            y3_2.H.get() as A3_2
            A3_2.a.a() as Boolean
        }
        24 -> {
            b3_2.H.get() as d3_2
            d3_2.a.a() as Boolean
        }
        25 -> {
            W2_2.H.get() as X2_2
            X2_2.a.a() as Boolean
        }
        26 -> {
            a3_2.H.get() as c3_2
            c3_2.l.a() as String?
        }
        27 -> {
            a3_2.H.get() as c3_2
            c3_2.v.a() as Long
        }
        28 -> {
            E3_2.H.get() as G3_2
            G3_2.a.a() as Boolean
        }
        else -> {
            j4_2.H.get() as l4_2
            l4_2.e.a() as Long
        }
    }

    override fun onError(error: Any?) {

    }

    /**
     * Always reports 1 regardless of batch contents or error bytes.
     */
    override fun process(context: EventContext, batch: List<String?>, error: ByteArray?): Int {
        return 1
    }

    override fun create(): Any {
        return FilterNoneCallback()
    }

    override fun getAppName(): String {
        return ""
    }

    /**
     * Returns -1 on every read, so no seek position is ever given.
     */
    fun read(schemaLocation: ExtractorInput): Long {
        return -1
    }

    override fun getAppVersion(): String {
        return ""
    }

    override fun getBuildNumber(): String {
        return ""
    }

    /**
     * Seek map, track and endTracks calls throw; this output must not be handed to an extractor
     * that writes tracks.
     */
    override fun seekMap(record: SeekMap) {
        throw UnsupportedOperationException()
    }

    override fun getOsVersion(): String {
        return ""
    }

    override fun getDeviceModel(): String {
        return ""
    }

    /**
     * fd must be a ParcelFileDescriptor; anything else, including null, throws ClassCastException.
     */
    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, fd: Any?) =
        extractor.setDataSource((fd as ParcelFileDescriptor).fileDescriptor)

    override fun onInternalFailure(exception: LDFailure?) {

    }

    override fun getManufacturer(): String {
        return ""
    }

    override fun endTracks() {
        throw UnsupportedOperationException()
    }

    override fun getCarrier(): String {
        return ""
    }

    fun createSeekMap(): SeekMap {
        // Unseekable with duration Long.MIN_VALUE + 1.
        return SeekMap.Unseekable(Long.MIN_VALUE + 1)
    }

    override fun getLocale(): String {
        return ""
    }

    override fun track(channelId: Int, userId: Int): TrackOutput {
        throw UnsupportedOperationException()
    }

    fun startSeek(code: Long) {

    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, fd: Any?) =
        retriever.setDataSource((fd as ParcelFileDescriptor).fileDescriptor)

    /**
     * Each call yields a new empty list, so constructed values are never shared.
     */
    override fun construct(): Any {
        return ArrayList<Any>()
    }

    companion object {
        @JvmStatic
        fun toLocaleDateHolders(diskLocales: List<LocaleDiskDTO>): ArrayList<LocaleDateHolder> =
            diskLocales.mapTo(ArrayList(diskLocales.size)) { LocaleDateHolder(it.code, it.name) }

        @JvmStatic
        fun showErrorDialog(manager: FragmentManager) {
            // The simple class name doubles as the fragment tag, so only one dialog of this kind
            // is tracked per manager.
            val name = NoOpCenterCallbacks::class.java.simpleName
            // Shown unless a fragment with this tag is already added
            if ((manager.findFragmentByTag(name)?.isAdded?.not()).orTrue()) {
                val dialog: DialogFragment = NotificationCenterErrorDialog()
                dialog.setStyle(1, 2132082988)
                dialog.show(manager, name)
            }
        }
    }
}
