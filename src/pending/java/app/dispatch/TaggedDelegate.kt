@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
import androidx.media3.extractor.mkv.MatroskaExtractor
import androidx.media3.common.util.Assertions
import androidx.media3.common.ColorInfo
import G.SsoClientHolder
import app.login.dialogs.DialogHelper
import U.s0_2
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import org.jsoup.nodes.TextNode
import android.content.Context
import android.os.Build
import android.util.SparseArray
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentHostCallback
import androidx.fragment.app.Fragment
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.core.view.accessibility.AccessibilityViewCommand
import com.apollographql.apollo.api.http.HttpHeader
import kotlinx.coroutines.CompletableDeferred
import org.jsoup.internal.StringUtil
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import androidx.media3.common.ParserException
import androidx.media3.datasource.AssetDataSource.AssetDataSourceException
import androidx.media3.datasource.ContentDataSource.ContentDataSourceException
import androidx.media3.datasource.FileDataSource.FileDataSourceException
import androidx.media3.datasource.HttpDataSource.HttpDataSourceException
import androidx.media3.datasource.RawResourceDataSource.RawResourceDataSourceException
import androidx.media3.datasource.UdpDataSource.UdpDataSourceException
import com.google.android.gms.internal.measurement.Q1_2
import java.io.EOFException
import java.io.IOException
import java.io.StringWriter
import java.util.Arrays
import org.chromium.support_lib_boundary.StaticsBoundaryInterface
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface
import androidx.collection.EmptyGroup
import androidx.collection.MutableScatterMap
import androidx.collection.MutableScatterSet
import okhttp3.OkHttpClient
import okhttp3.WebSocket
import com.google.firebase.encoders.json.JsonDataEncoderBuilder
import com.google.firebase.encoders.json.JsonValueObjectEncoderContext

// Merged delegate carrying a kind tag. Each secondary constructor
// forwards into the primary with its kind constant and
// performs any side-effect initialisation.
class TaggedDelegate(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : AccessibilityViewCommand, androidx.arch.core.util.Function<Any?, Any?>, androidx.webkit.internal.WebViewProviderFactory, Wl.p_2, W3.s_2, org.jsoup.select.NodeVisitor {

    constructor(repository: Xb.d_2) : this(28, repository)

    constructor(clock: Ci.a_2) : this(4, clock)

    constructor(remote: h4.b_2) : this(2, remote)

    constructor(webSocketFactory: WebSocket.Factory) : this(17, webSocketFactory)

    constructor(addToCalendarUseCase: B8.a_2) : this(27, addToCalendarUseCase)

    constructor(kind: Int) : this(kind, null) {
        when (kind) {
            7 -> {}
            22 -> target = SparseArray<Any>(10)
            23 -> {
                // read for its class-initialization side effect
                EmptyGroup
                target = MutableScatterMap<Any?, Any?>()
            }
            else -> target = if (Build.VERSION.SDK_INT >= 28) ue.a_2(9) else DialogHelper(10)
        }
    }

    constructor(context: Context?) : this(20, h4.d_2(context))

    constructor(remote: Q1_2) : this(6, remote)

    constructor(view: TextView?) : this(14, null) {
        androidx.core.util.Preconditions.checkNotNull(view, "textView cannot be null")
        target = androidx.emoji2.viewsintegration.EmojiTextViewHelper.SkippingHelper19(view!!)
    }

    constructor(text: EditText?) : this(13, null) {
        androidx.core.util.Preconditions.checkNotNull(text, "editText cannot be null")
        target = androidx.emoji2.viewsintegration.EmojiEditTextHelper.HelperInternal19(text!!, false)
    }

    override fun perform(view: View, arguments: AccessibilityViewCommand.CommandArguments?): Boolean {
        val layout = target as DrawerLayout
        if (layout.isDrawerOpen(view) && layout.getDrawerLockMode(view) != 2) {
            layout.closeDrawer(view, true)
            return true
        }
        return false
    }

    override fun apply(input: Any?): Any? {
        val fragment = target as Fragment
        val host: Any? = fragment.mHost
        return if (host is ActivityResultRegistryOwner) host.activityResultRegistry else fragment.requireActivity().activityResultRegistry
    }

    override fun getWebViewFeatures(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

    override fun c(): Long = System.currentTimeMillis()

    /**
     * Every kind except 10 expects an Ih.b_2 target. Its fields feed Tc.p_2 out of declaration
     * order: H, I, J, K, then L, M and N.
     */
    override fun create(): Any = when (kind) {
        10 -> {
            val holder = target as SsoClientHolder
            val first = holder.I as Kf.g_2
            val second = holder.J as d1.c_2
            Tc.j_2(first, second)
        }
        else -> {
            val source = target as Ih.b_2
            val d = source.H as Wc.d_2
            val q = source.L as Tc.q_2
            val s = source.M as Tc.s_2
            val d1 = source.I as Wc.d_2
            val d3 = source.J as Wc.d_2
            val d4 = source.K as Wc.d_2
            val c = source.N as d1.c_2
            Tc.p_2(d, d1, d3, d4, q, s, c)
        }
    }

    // Adds a scope under a key; a second distinct scope turns the entry into a set.
    @Suppress("UNCHECKED_CAST")
    fun add(key: Any?, scope: Any?) {
        val map = target as MutableScatterMap<Any?, Any?>
        val index = map.findInsertIndex(key)
        val absent = index < 0
        val previous: Any? = if (absent) null else map.values[index]
        var value: Any? = scope
        if (previous != null) {
            value = if (previous is MutableScatterSet<*>) {
                (previous as MutableScatterSet<Any?>).add(scope)
                previous
            } else if (previous != scope) {
                val set = MutableScatterSet<Any?>()
                set.add(previous)
                set.add(scope)
                set
            } else {
                previous
            }
        }
        if (absent) {
            // A negative index from e(key) encodes the insertion slot as its bitwise complement.
            // For example, -6 means slot 5.
            val insertAt = index.inv()
            map.keys[insertAt] = key
            map.values[insertAt] = value
        } else {
            map.values[index] = value
        }
    }

    // Handles a Matroska binary element: block lacing (161/163) and track binary data.
    @Throws(ParserException::class, AssetDataSourceException::class, ContentDataSourceException::class, FileDataSourceException::class, HttpDataSourceException::class, RawResourceDataSourceException::class, UdpDataSourceException::class, EOFException::class)
    fun binaryElement(id: Int, contentSize: Int, input: ExtractorInput) {
        val extractor = target as MatroskaExtractor
        val ck = extractor.tracks
        when (id) {
            161, 163 -> {
                if (extractor.blockState == 0) {
                    val trackNumber = extractor.varintReader.readUnsignedVarint(input, false, true, 8)
                    extractor.blockTrackNumber = trackNumber.toInt()
                    extractor.blockTrackNumberLength = extractor.varintReader.lastLength
                    extractor.blockDurationUs = -9223372036854775807L
                    extractor.blockState = 1
                    extractor.scratch.reset(0)
                }

                val track = ck.get(extractor.blockTrackNumber) as MatroskaExtractor.Track?
                if (track == null) {
                    // For an unknown track, the rest of the block (contentSize minus the P bytes
                    // already read) is skipped, and the state is reset.
                    input.skipFully(contentSize - extractor.blockTrackNumberLength)
                    extractor.blockState = 0
                    return
                }
                // A null track.Y throws NullPointerException here, before any header byte is read.
                track.output!!

                if (extractor.blockState == 1) {
                    extractor.readScratch(input, 3)
                    val flags = extractor.scratch.data[2].toInt() and 6
                    val lacing = flags shr 1
                    if (lacing == 0) {
                        extractor.blockSampleCount = 1
                        var sizes = extractor.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(1)
                        } else if (sizes.size < 1) {
                            sizes = IntArray(Math.max(sizes.size * 2, 1))
                        }
                        extractor.blockSampleSizes = sizes
                        // An unlaced block is one frame spanning everything after the track number
                        // and the 3 header bytes.
                        sizes[0] = contentSize - extractor.blockTrackNumberLength - 3
                    } else {
                        extractor.readScratch(input, 4)
                        // The lace-count byte stores the frame count minus one, so 0 means one
                        // frame and 255 means 256 frames.
                        extractor.blockSampleCount = (extractor.scratch.data[3].toInt() and 0xFF) + 1
                        var sizes = extractor.blockSampleSizes
                        if (sizes == null) {
                            sizes = IntArray(extractor.blockSampleCount)
                        } else if (sizes.size < extractor.blockSampleCount) {
                            // Growth doubles the array but never gives less than M entries. An
                            // array that is already large enough is reused.
                            sizes = IntArray(Math.max(sizes.size * 2, extractor.blockSampleCount))
                        }
                        extractor.blockSampleSizes = sizes

                        if (lacing != 2) {
                            if (lacing != 1) {
                                if (lacing != 3) {
                                    throw ParserException.createForMalformedContainer("Unexpected lacing value: $lacing", null)
                                }
                                var sizeSum = 0
                                var lenSum = 4
                                for (b in 0 until extractor.blockSampleCount - 1) {
                                    extractor.blockSampleSizes[b] = 0
                                    lenSum++
                                    extractor.readScratch(input, lenSum)
                                    // A zero first byte has no set bit in its top eight positions,
                                    // so the varint length cannot be determined.
                                    if (extractor.scratch.data[lenSum - 1].toInt() == 0) {
                                        throw ParserException.createForMalformedContainer("No valid varint length mask found", null)
                                    }
                                    var m = 0
                                    var value = 0L
                                    while (m < 8) {
                                        val mask = 1 shl (7 - m)
                                        if ((extractor.scratch.data[lenSum - 1].toInt() and mask) != 0) {
                                            val lenStart = lenSum - 1
                                            lenSum += m
                                            extractor.readScratch(input, lenSum)
                                            // The length-marker bit is masked off the first byte,
                                            // and the remaining bytes are appended big-endian. For
                                            // example, 0x40 0x05 (m = 1) reads as 5.
                                            value = (extractor.scratch.data[lenStart].toLong() and 255L) and mask.toLong().inv()
                                            for (v in lenStart + 1 until lenSum) {
                                                value = (value shl 8) or (0xFF.toLong() and extractor.scratch.data[v].toLong())
                                            }
                                            if (b > 0) {
                                                // After the first size, each EBML lace value is a
                                                // signed difference stored with a bias of 2^(7m+6) -
                                                // 1. For a one-byte varint (m = 0) the bias is 63,
                                                // so 0xBF gives 63 - 63 = 0 (same size as the
                                                // previous frame) and 0x80 gives -63.
                                                value -= (1L shl (m * 7 + 6)) - 1L
                                            }
                                            break
                                        }
                                        m++
                                    }
                                    if (value < Int.MIN_VALUE || value > Int.MAX_VALUE) {
                                        throw ParserException.createForMalformedContainer("EBML lacing sample size out of range.", null)
                                    }
                                    var subtract = value.toInt()
                                    if (b != 0) {
                                        // Each frame after the first is the previous frame's size
                                        // plus the signed difference.
                                        subtract += extractor.blockSampleSizes.get(b - 1)
                                    }
                                    extractor.blockSampleSizes[b] = subtract
                                    sizeSum += subtract
                                }
                                // The last frame gets whatever the block holds after the
                                // track-number bytes (P), the header and lace bytes (lenSum) and
                                // all earlier frames. For example, 1000 - 1 - 7 - 600 = 392.
                                extractor.blockSampleSizes[extractor.blockSampleCount - 1] = contentSize - extractor.blockTrackNumberLength - lenSum - sizeSum
                            } else {
                                // For this lacing, each size is a run of bytes summed until one is
                                // below 255. For example, 255, 255, 10 gives 520.
                                var sizeSum = 0
                                var lenSum = 4
                                for (b in 0 until extractor.blockSampleCount - 1) {
                                    extractor.blockSampleSizes[b] = 0
                                    do {
                                        lenSum++
                                        extractor.readScratch(input, lenSum)
                                        val bRead = extractor.scratch.data[lenSum - 1].toInt() and 0xFF
                                        extractor.blockSampleSizes[b] += bRead
                                    } while (bRead == 255)
                                    sizeSum += extractor.blockSampleSizes[b]
                                }
                                extractor.blockSampleSizes[extractor.blockSampleCount - 1] = contentSize - extractor.blockTrackNumberLength - lenSum - sizeSum
                            }
                        } else {
                            // Equal split: with contentSize 1000, P = 1 and M = 5, each frame is
                            // (1000 - 1 - 4) / 5 = 199. Any remainder from the division is not
                            // assigned to a frame.
                            val sz = (contentSize - extractor.blockTrackNumberLength - 4) / extractor.blockSampleCount
                            Arrays.fill(extractor.blockSampleSizes, 0, extractor.blockSampleCount, sz)
                        }
                    }

                    // Byte 0 keeps its sign when shifted, so the relative timecode is a signed
                    // 16-bit value. For example, 0xFF 0xFE gives -2.
                    val relativeTimecode = (extractor.scratch.data[0].toInt() shl 8) or (extractor.scratch.data[1].toInt() and 0xFF)
                    extractor.blockTimeUs = extractor.clusterTimecodeUs + extractor.scaleTimecodeToUs(relativeTimecode.toLong())
                    // Q is 1 for every block when track.d is 2. Otherwise it is 1 only for a 163
                    // block whose flag byte has its top bit set.
                    extractor.blockFlags = if (track.type == 2 || (id == 163 && (extractor.scratch.data[2].toInt() and 128) == 128)) 1 else 0
                    extractor.blockState = 2
                    extractor.blockSampleIndex = 0
                }

                if (id == 163) {
                    while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                        val constraintSampleSize = extractor.writeSampleData(input, track, extractor.blockSampleSizes[extractor.blockSampleIndex], false)
                        // Frame L is offset from J by L * track.e / 1000. For example, with e =
                        // 20000 the third frame (L = 2) is at J + 40.
                        val cPtsUs = extractor.blockTimeUs + (extractor.blockSampleIndex * track.defaultSampleDurationNs / 1000).toLong()
                        extractor.commitSampleToOutput(track, cPtsUs, extractor.blockFlags, constraintSampleSize, 0)
                        extractor.blockSampleIndex++
                    }
                    extractor.blockState = 0
                } else {
                    while (extractor.blockSampleIndex < extractor.blockSampleCount) {
                        val sizes = extractor.blockSampleSizes
                        sizes[extractor.blockSampleIndex] = extractor.writeSampleData(input, track, sizes[extractor.blockSampleIndex], true)
                        extractor.blockSampleIndex++
                    }
                }
            }
            16981 -> {
                extractor.assertInTrackEntry(id)
                val data = ByteArray(contentSize)
                extractor.currentTrack.sampleStrippedBytes = data
                input.readFully(data, 0, contentSize, false)
            }
            18402 -> {
                val d = ByteArray(contentSize)
                input.readFully(d, 0, contentSize, false)
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.cryptoData = TrackOutput.CryptoData(1, d, 0, 0)
            }
            // The buffer is zeroed first, and a value shorter than 4 bytes is read into its right
            // end. For example, the 2 bytes 1F 43 become 00 00 1F 43.
            21419 -> { Arrays.fill(extractor.seekEntryIdBytes.data, 0.toByte()); input.readFully(extractor.seekEntryIdBytes.data, 4 - contentSize, contentSize, false); extractor.seekEntryIdBytes.setPosition(0); extractor.seekEntryId = extractor.seekEntryIdBytes.readUnsignedInt().toInt() }
            25506 -> {
                extractor.assertInTrackEntry(id)
                val data = ByteArray(contentSize)
                extractor.currentTrack.codecPrivate = data
                input.readFully(data, 0, contentSize, false)
            }
            30322 -> {
                extractor.assertInTrackEntry(id)
                val data = ByteArray(contentSize)
                extractor.currentTrack.projectionData = data
                input.readFully(data, 0, contentSize, false)
            }
            165 -> {
                // The payload is kept only after the block header is parsed (I == 2), when R (set
                // by id 238) is 4 and the track is V_VP9. In every other case it is skipped.
                if (extractor.blockState == 2) {
                    val track = ck.get(extractor.blockTrackNumber) as MatroskaExtractor.Track
                    if (extractor.blockAdditionalId == 4 && "V_VP9" == track.codecId) {
                        extractor.supplementalData.reset(contentSize)
                        input.readFully(extractor.supplementalData.data, 0, contentSize, false)
                    } else {
                        input.skipFully(contentSize)
                    }
                }
            }
            16877 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                // The data is kept only when track.g (set by id 16871) equals one of these two
                // values. Otherwise it is skipped.
                if (track.blockAddIdType == 1685485123 || track.blockAddIdType == 1685480259) {
                    val data = ByteArray(contentSize)
                    track.dolbyVisionConfigBytes = data
                    input.readFully(data, 0, contentSize, false)
                } else {
                    input.skipFully(contentSize)
                }
            }
            else -> throw ParserException.createForMalformedContainer("Unexpected id: $id", null)
        }
    }

    override fun tail(el: Node, depth: Int) {
        if (el is Element) {
            val elVal = el
            val next = elVal.nextSibling()
            if (elVal.isBlock && (next is TextNode || (next is Element && !next.tag().formatAsBlock()))) {
                val builder = target as StringBuilder
                if (!builder.endsWith(' ')) {
                    builder.append(' ')
                }
            }
        }
    }

    override fun g(): Long = (target as Bi.a_2).p()

    override fun getStatics(): StaticsBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            StaticsBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).statics,
        ) as StaticsBoundaryInterface

    override fun getWebkitToCompatConverter(): WebkitToCompatConverterBoundaryInterface =
        BoundaryInterfaceReflectionUtil.castToSuppLibClass(
            WebkitToCompatConverterBoundaryInterface::class.java,
            (target as WebViewProviderFactoryBoundaryInterface).webkitToCompatConverter,
        ) as WebkitToCompatConverterBoundaryInterface

    fun encode(value: Any?): String {
        val writer = StringWriter()
        try {
            val config = target as JsonDataEncoderBuilder
            val encoder = JsonValueObjectEncoderContext(writer, config.objectEncoders, config.valueEncoders, config.fallbackEncoder, config.ignoreNullValues)
            encoder.add(value, false)
            encoder.maybeUnNest()
            encoder.jsonWriter.flush()
        } catch (e: IOException) {
        }
        // On IOException, the text written before the failure is returned.
        return writer.toString()
    }

    // Handles a Matroska integer element.
    @Throws(ParserException::class)
    fun integerElement(value: Long, id: Int) {
        val extractor = target as MatroskaExtractor
        when (id) {
            20529 -> if (value != 0L) {
                throw ParserException.createForMalformedContainer("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("ContentEncodingScope $value not supported", null)
            }
            131 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.type = value.toInt()
            }
            136 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagDefault = value == 1L
            }
            155 -> extractor.blockDurationUs = extractor.scaleTimecodeToUs(value)
            159 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.channelCount = value.toInt()
            }
            176 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.width = value.toInt()
            }
            179 -> {
                extractor.assertInCues(id)
                extractor.cueTimesUs!!.add(extractor.scaleTimecodeToUs(value))
            }
            186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.height = value.toInt()
            }
            215 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.number = value.toInt()
            }
            231 -> extractor.clusterTimecodeUs = extractor.scaleTimecodeToUs(value)
            238 -> extractor.blockAdditionalId = value.toInt()
            // Only the first 241 value after a 187 is recorded. G blocks later ones until
            // startMasterElement resets it.
            241 -> if (!extractor.seenClusterPositionForCurrentCuePoint) {
                extractor.assertInCues(id)
                extractor.cueClusterPositions!!.add(value)
                extractor.seenClusterPositionForCurrentCuePoint = true
            }
            251 -> extractor.blockHasReferenceBlock = true
            16871 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.blockAddIdType = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw ParserException.createForMalformedContainer("ContentCompAlgo $value not supported", null)
            }
            // Both 1 and 2 are accepted for this version.
            17029 -> if (value < 1L || value > 2L) {
                throw ParserException.createForMalformedContainer("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw ParserException.createForMalformedContainer("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw ParserException.createForMalformedContainer("AESSettingsCipherMode $value not supported", null)
            }
            // z is stored relative to the segment start s. For example, s = 48 and value = 1000
            // give 1048.
            21420 -> extractor.seekEntryPosition = value + extractor.segmentContentPosition
            21432 -> {
                val mode = value.toInt()
                extractor.assertInTrackEntry(id)
                // Values other than 0, 1, 3 and 15 leave w.x unchanged. Note that 1 and 3 map to 2
                // and 1.
                when (mode) {
                    0 -> extractor.currentTrack.stereoMode = 0
                    1 -> extractor.currentTrack.stereoMode = 2
                    3 -> extractor.currentTrack.stereoMode = 1
                    15 -> extractor.currentTrack.stereoMode = 3
                }
            }
            21680 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayWidth = value.toInt()
            }
            21682 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayUnit = value.toInt()
            }
            21690 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.displayHeight = value.toInt()
            }
            21930 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.flagForced = value == 1L
            }
            21938 -> {
                extractor.assertInTrackEntry(id)
                val track = extractor.currentTrack
                track.hasColorInfo = true
                track.bitsPerChannel = value.toInt()
            }
            21998 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxBlockAdditionId = value.toInt()
            }
            22186 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.codecDelayNs = value
            }
            22203 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.seekPreRollNs = value
            }
            25188 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.audioBitDepth = value.toInt()
            }
            30114 -> extractor.blockGroupDiscardPaddingNs = value
            30321 -> {
                extractor.assertInTrackEntry(id)
                when (value.toInt()) {
                    0 -> extractor.currentTrack.projectionType = 0
                    1 -> extractor.currentTrack.projectionType = 1
                    2 -> extractor.currentTrack.projectionType = 2
                    3 -> extractor.currentTrack.projectionType = 3
                }
            }
            2352003 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.defaultSampleDurationNs = value.toInt()
            }
            2807729 -> extractor.timecodeScale = value
            21945 -> {
                extractor.assertInTrackEntry(id)
                // The two accepted values are swapped: 1 becomes 2 and 2 becomes 1. Any other
                // value leaves w.B unchanged.
                when (value.toInt()) {
                    1 -> extractor.currentTrack.colorRange = 2
                    2 -> extractor.currentTrack.colorRange = 1
                }
            }
            21946 -> {
                extractor.assertInTrackEntry(id)
                val transfer = ColorInfo.isoTransferCharacteristicsToColorTransfer(value.toInt())
                // A lookup result of -1 keeps the previously set value.
                if (transfer != -1) {
                    extractor.currentTrack.colorTransfer = transfer
                }
            }
            21947 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasColorInfo = true
                val space = ColorInfo.isoColorPrimariesToColorSpace(value.toInt())
                if (space != -1) {
                    extractor.currentTrack.colorSpace = space
                }
            }
            21948 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxContentLuminance = value.toInt()
            }
            21949 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.maxFrameAverageLuminance = value.toInt()
            }
            else -> {}
        }
    }

    // Opens a web socket for the given url and headers and waits until it is open.
    suspend fun connect(url: String, headers: List<*>): U4.b_2 {
        val transport = Q4.b_2(kotlinx.coroutines.channels.Channel<Any?>(Int.MAX_VALUE))
        val opened = CompletableDeferred<Unit>()
        val builder = okhttp3.Request.Builder()
        builder.url(url)
        builder.headers(okhttp3.Headers.Builder().apply { for (h in headers as List<HttpHeader>) add(h.name, h.value) }.build())
        val request = builder.build()
        val listener = U4.c_2(opened, transport)
        val socket = (target as WebSocket.Factory).newWebSocket(request, listener)
        opened.await()
        val handler = s0_2(2, socket)
        transport.H = handler
        return U4.b_2(transport, socket)
    }

    @Suppress("UNCHECKED_CAST")
    fun remove(key: Any?, scope: Any?): Boolean {
        val map = target as MutableScatterMap<Any?, Any?>
        // A missing key returns false. A single-valued key is removed only when its value equals
        // scope.
        val value = map[key] ?: return false
        if (value is MutableScatterSet<*>) {
            val set = value as MutableScatterSet<Any?>
            val removed = set.remove(scope)
            // A set-valued key is dropped from the map only after a successful removal leaves
            // set.b() true.
            if (removed && set.isEmpty()) {
                map.remove(key)
            }
            return removed
        }
        if (value == scope) {
            map.remove(key)
            return true
        }
        return false
    }

    // Removes a scope from every entry, walking the map's metadata groups of eight slots.
    @Suppress("UNCHECKED_CAST")
    fun removeScope(scope: Any?) {
        val map = target as MutableScatterMap<Any?, Any?>
        val metadata = map.metadata
        // The final metadata word is never scanned. The walk stops at the word before it.
        val lastIndex = metadata.size - 2
        if (lastIndex >= 0) {
            var group = 0
            while (true) {
                var slots = metadata[group]
                // A byte passes this mask when its top bit is set and its lowest bit is clear. A
                // group is scanned unless all eight of its bytes pass. For example, 0x80 passes
                // and 0xFF does not.
                if ((slots.inv() shl 7 and slots and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                    // count is 8 for every group before lastIndex and 7 for the group at
                    // lastIndex. The top byte of that group is never visited.
                    val count = 8 - ((group - lastIndex).inv() ushr 31)
                    for (j in 0 until count) {
                        // A slot is examined only when its metadata byte is below 128. Bytes are
                        // taken low-order first, and the shift moves to the next one.
                        if ((0xFFL and slots) < 128L) {
                            // The slot index is the group times 8 plus the byte position. For
                            // example, group 2, byte 3 is slot 19.
                            val index = (group shl 3) + j
                            val value = map.values[index]
                            val empty = if (value is MutableScatterSet<*>) {
                                val set = value as MutableScatterSet<Any?>
                                set.remove(scope)
                                set.isEmpty()
                            } else {
                                value === scope
                            }
                            if (empty) {
                                // An entry is removed by slot index while the walk continues. A
                                // removed set entry is one that set.b() reports after j(scope); a
                                // single value must be the identical object.
                                map.removeValueAt(index)
                            }
                        }
                        slots = slots shr 8
                    }
                    // A short count means the group at lastIndex was just scanned, so the walk
                    // ends.
                    if (count != 8) {
                        return
                    }
                }
                if (group == lastIndex) {
                    return
                }
                group++
            }
        }
    }

    override fun head(node: Node, depth: Int) {
        val builder = target as StringBuilder
        if (node is TextNode) {
            val textNode = node
            val text = textNode.wholeText
            if ((textNode.parentNode() as? Element)?.let { generateSequence(it) { e -> e.parent() }.take(6).any { e -> e.tag().preserveWhitespace() } } == true || textNode is org.jsoup.nodes.CDataNode) {
                builder.append(text)
            } else {
                StringUtil.appendNormalisedWhitespace(builder, text, builder.endsWith(' '))
            }
        } else if (node is Element) {
            val elAppend = node
            // A space is added only after existing text, so the output never starts with one.
            if (builder.length > 0 && (elAppend.isBlock || elAppend.normalName() == "br") && !builder.endsWith(' ')) {
                builder.append(' ')
            }
        }
    }

    // Handles the start of a Matroska master element.
    @Suppress("NULL_FOR_NONNULL_TYPE")
    @Throws(ParserException::class)
    fun startMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        val extractor = target as MatroskaExtractor
        Assertions.checkStateNotNull(extractor.extractorOutput)
        when (id) {
            160 -> {
                // S and T are reset per group because ids 251 and 30114 set them from inside it.
                extractor.blockHasReferenceBlock = false
                extractor.blockGroupDiscardPaddingNs = 0L
            }
            174 -> {
                val track = MatroskaExtractor.Track()
                track.width = -1
                track.height = -1
                track.bitsPerChannel = -1
                track.displayWidth = -1
                track.displayHeight = -1
                track.displayUnit = 0
                track.projectionType = -1
                track.projectionPoseYaw = 0.0f
                track.projectionPosePitch = 0.0f
                track.projectionPoseRoll = 0.0f
                track.projectionData = null
                track.stereoMode = -1
                track.hasColorInfo = false
                track.colorSpace = -1
                track.colorTransfer = -1
                track.colorRange = -1
                track.maxContentLuminance = 1000
                track.maxFrameAverageLuminance = 200
                track.primaryRChromaticityX = -1.0f
                track.primaryRChromaticityY = -1.0f
                track.primaryGChromaticityX = -1.0f
                track.primaryGChromaticityY = -1.0f
                track.primaryBChromaticityX = -1.0f
                track.primaryBChromaticityY = -1.0f
                track.whitePointChromaticityX = -1.0f
                track.whitePointChromaticityY = -1.0f
                track.maxMasteringLuminance = -1.0f
                track.minMasteringLuminance = -1.0f
                track.channelCount = 1
                track.audioBitDepth = -1
                track.sampleRate = 8000
                track.codecDelayNs = 0L
                track.seekPreRollNs = 0L
                track.flagDefault = true
                // Every field has a default before the track's own elements arrive, and the
                // language defaults to "eng".
                track.language = "eng"
                extractor.currentTrack = track
            }
            // Clearing G lets the next 241 value in this group be recorded.
            187 -> extractor.seenClusterPositionForCurrentCuePoint = false
            19899 -> {
                // Both are cleared before a new 21419/21420 pair is read, so a missing half
                // remains -1.
                extractor.seekEntryId = -1
                extractor.seekEntryPosition = -1L
            }
            20533 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasContentEncryption = true
            }
            21968 -> {
                extractor.assertInTrackEntry(id)
                extractor.currentTrack.hasColorInfo = true
            }
            408125543 -> {
                val segmentPosition = extractor.segmentContentPosition
                // A second Segment is accepted only when it starts at the same content position as
                // the first.
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.createForMalformedContainer("Multiple Segment elements not supported", null)
                }
                extractor.segmentContentPosition = contentPosition
                extractor.segmentContentSize = contentSize
            }
            475249515 -> {
                extractor.cueTimesUs = androidx.media3.common.util.LongArray()
                extractor.cueClusterPositions = androidx.media3.common.util.LongArray()
            }
            // This runs only once. When d is set and B is not -1, A is set true in place of the d0
            // call, and x stays false.
            524531317 -> if (!extractor.sentSeekMap) {
                if (extractor.seekForCuesEnabled && extractor.cuesContentPosition != -1L) {
                    extractor.seekForCues = true
                } else {
                    extractor.extractorOutput.seekMap(SeekMap.Unseekable(extractor.durationUs))
                    extractor.sentSeekMap = true
                }
            }
        }
    }
}
