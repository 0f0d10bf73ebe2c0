package app.dispatch

import androidx.media3.extractor.ExtractorInput
import androidx.media3.extractor.SeekMap
import androidx.media3.extractor.TrackOutput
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

// Merged delegate carrying a kind tag. Each secondary constructor
// forwards into the primary with its kind constant and
// performs any side-effect initialisation.
class TaggedDelegate(
    @JvmField val kind: Int,
    @JvmField var target: Any?,
) : Qd.b_2, C1.s_2, od.a_2, Wl.p_2, W3.s_2, t.a_2 {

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
        target = U1.f_2(view)
    }

    constructor(text: EditText?) : this(13, null) {
        androidx.core.util.Preconditions.checkNotNull(text, "editText cannot be null")
        target = h4.d_2(text)
    }

    override fun a(view: View): Boolean {
        val layout = target as DrawerLayout
        if (DrawerLayout.k(view) && layout.g(view) != 2) {
            layout.b(view, true)
            return true
        }
        return false
    }

    override fun apply(input: Any?): Any? {
        val fragment = target as Fragment
        val host: Any? = fragment.host
        return if (host is ActivityResultRegistryOwner) host.activityResultRegistry else fragment.requireActivity().activityResultRegistry
    }

    override fun b(): Array<String> = (target as WebViewProviderFactoryBoundaryInterface).supportedFeatures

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
        val extractor = target as U2.d_2
        val ck = extractor.c
        when (id) {
            161, 163 -> {
                if (extractor.I == 0) {
                    val trackNumber = extractor.b.c(input, false, true, 8)
                    extractor.O = trackNumber.toInt()
                    extractor.P = extractor.b.c
                    extractor.K = -9223372036854775807L
                    extractor.I = 1
                    extractor.i.D(0)
                }

                val track = ck.get(extractor.O) as U2.c_2?
                if (track == null) {
                    // For an unknown track, the rest of the block (contentSize minus the P bytes
                    // already read) is skipped, and the state is reset.
                    input.skipFully(contentSize - extractor.P)
                    extractor.I = 0
                    return
                }
                // A null track.Y throws NullPointerException here, before any header byte is read.
                track.Y!!

                if (extractor.I == 1) {
                    extractor.l(input, 3)
                    val flags = extractor.i.a[2].toInt() and 6
                    val lacing = flags shr 1
                    if (lacing == 0) {
                        extractor.M = 1
                        var sizes = extractor.N
                        if (sizes == null) {
                            sizes = IntArray(1)
                        } else if (sizes.size < 1) {
                            sizes = IntArray(Math.max(sizes.size * 2, 1))
                        }
                        extractor.N = sizes
                        // An unlaced block is one frame spanning everything after the track number
                        // and the 3 header bytes.
                        sizes[0] = contentSize - extractor.P - 3
                    } else {
                        extractor.l(input, 4)
                        // The lace-count byte stores the frame count minus one, so 0 means one
                        // frame and 255 means 256 frames.
                        extractor.M = (extractor.i.a[3].toInt() and 0xFF) + 1
                        var sizes = extractor.N
                        if (sizes == null) {
                            sizes = IntArray(extractor.M)
                        } else if (sizes.size < extractor.M) {
                            // Growth doubles the array but never gives less than M entries. An
                            // array that is already large enough is reused.
                            sizes = IntArray(Math.max(sizes.size * 2, extractor.M))
                        }
                        extractor.N = sizes

                        if (lacing != 2) {
                            if (lacing != 1) {
                                if (lacing != 3) {
                                    throw ParserException.a("Unexpected lacing value: $lacing", null)
                                }
                                var sizeSum = 0
                                var lenSum = 4
                                for (b in 0 until extractor.M - 1) {
                                    extractor.N[b] = 0
                                    lenSum++
                                    extractor.l(input, lenSum)
                                    // A zero first byte has no set bit in its top eight positions,
                                    // so the varint length cannot be determined.
                                    if (extractor.i.a[lenSum - 1].toInt() == 0) {
                                        throw ParserException.a("No valid varint length mask found", null)
                                    }
                                    var m = 0
                                    var value = 0L
                                    while (m < 8) {
                                        val mask = 1 shl (7 - m)
                                        if ((extractor.i.a[lenSum - 1].toInt() and mask) != 0) {
                                            val lenStart = lenSum - 1
                                            lenSum += m
                                            extractor.l(input, lenSum)
                                            // The length-marker bit is masked off the first byte,
                                            // and the remaining bytes are appended big-endian. For
                                            // example, 0x40 0x05 (m = 1) reads as 5.
                                            value = (extractor.i.a[lenStart].toLong() and 255L) and mask.toLong().inv()
                                            for (v in lenStart + 1 until lenSum) {
                                                value = (value shl 8) or (0xFF.toLong() and extractor.i.a[v].toLong())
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
                                        throw ParserException.a("EBML lacing sample size out of range.", null)
                                    }
                                    var subtract = value.toInt()
                                    if (b != 0) {
                                        // Each frame after the first is the previous frame's size
                                        // plus the signed difference.
                                        subtract += extractor.N.get(b - 1)
                                    }
                                    extractor.N[b] = subtract
                                    sizeSum += subtract
                                }
                                // The last frame gets whatever the block holds after the
                                // track-number bytes (P), the header and lace bytes (lenSum) and
                                // all earlier frames. For example, 1000 - 1 - 7 - 600 = 392.
                                extractor.N[extractor.M - 1] = contentSize - extractor.P - lenSum - sizeSum
                            } else {
                                // For this lacing, each size is a run of bytes summed until one is
                                // below 255. For example, 255, 255, 10 gives 520.
                                var sizeSum = 0
                                var lenSum = 4
                                for (b in 0 until extractor.M - 1) {
                                    extractor.N[b] = 0
                                    do {
                                        lenSum++
                                        extractor.l(input, lenSum)
                                        val bRead = extractor.i.a[lenSum - 1].toInt() and 0xFF
                                        extractor.N[b] += bRead
                                    } while (bRead == 255)
                                    sizeSum += extractor.N[b]
                                }
                                extractor.N[extractor.M - 1] = contentSize - extractor.P - lenSum - sizeSum
                            }
                        } else {
                            // Equal split: with contentSize 1000, P = 1 and M = 5, each frame is
                            // (1000 - 1 - 4) / 5 = 199. Any remainder from the division is not
                            // assigned to a frame.
                            val sz = (contentSize - extractor.P - 4) / extractor.M
                            Arrays.fill(extractor.N, 0, extractor.M, sz)
                        }
                    }

                    // Byte 0 keeps its sign when shifted, so the relative timecode is a signed
                    // 16-bit value. For example, 0xFF 0xFE gives -2.
                    val relativeTimecode = (extractor.i.a[0].toInt() shl 8) or (extractor.i.a[1].toInt() and 0xFF)
                    extractor.J = extractor.D + extractor.n(relativeTimecode.toLong())
                    // Q is 1 for every block when track.d is 2. Otherwise it is 1 only for a 163
                    // block whose flag byte has its top bit set.
                    extractor.Q = if (track.d == 2 || (id == 163 && (extractor.i.a[2].toInt() and 128) == 128)) 1 else 0
                    extractor.I = 2
                    extractor.L = 0
                }

                if (id == 163) {
                    while (extractor.L < extractor.M) {
                        val constraintSampleSize = extractor.o(input, track, extractor.N[extractor.L], false)
                        // Frame L is offset from J by L * track.e / 1000. For example, with e =
                        // 20000 the third frame (L = 2) is at J + 40.
                        val cPtsUs = extractor.J + (extractor.L * track.e / 1000).toLong()
                        extractor.g(track, cPtsUs, extractor.Q, constraintSampleSize, 0)
                        extractor.L++
                    }
                    extractor.I = 0
                } else {
                    while (extractor.L < extractor.M) {
                        val sizes = extractor.N
                        sizes[extractor.L] = extractor.o(input, track, sizes[extractor.L], true)
                        extractor.L++
                    }
                }
            }
            16981 -> {
                extractor.f(id)
                val data = ByteArray(contentSize)
                extractor.w.i = data
                input.readFully(data, 0, contentSize, false)
            }
            18402 -> {
                val d = ByteArray(contentSize)
                input.readFully(d, 0, contentSize, false)
                extractor.f(id)
                extractor.w.j = TrackOutput.CryptoData(1, d, 0, 0)
            }
            // The buffer is zeroed first, and a value shorter than 4 bytes is read into its right
            // end. For example, the 2 bytes 1F 43 become 00 00 1F 43.
            21419 -> { Arrays.fill(extractor.k.a, 0.toByte()); input.readFully(extractor.k.a, 4 - contentSize, contentSize, false); extractor.k.G(0); extractor.y = extractor.k.w().toInt() }
            25506 -> {
                extractor.f(id)
                val data = ByteArray(contentSize)
                extractor.w.k = data
                input.readFully(data, 0, contentSize, false)
            }
            30322 -> {
                extractor.f(id)
                val data = ByteArray(contentSize)
                extractor.w.w = data
                input.readFully(data, 0, contentSize, false)
            }
            165 -> {
                // The payload is kept only after the block header is parsed (I == 2), when R (set
                // by id 238) is 4 and the track is V_VP9. In every other case it is skipped.
                if (extractor.I == 2) {
                    val track = ck.get(extractor.O) as U2.c_2
                    if (extractor.R == 4 && "V_VP9" == track.b) {
                        extractor.p.D(contentSize)
                        input.readFully(extractor.p.a, 0, contentSize, false)
                    } else {
                        input.skipFully(contentSize)
                    }
                }
            }
            16877 -> {
                extractor.f(id)
                val track = extractor.w
                // The data is kept only when track.g (set by id 16871) equals one of these two
                // values. Otherwise it is skipped.
                if (track.g == 1685485123 || track.g == 1685480259) {
                    val data = ByteArray(contentSize)
                    track.O = data
                    input.readFully(data, 0, contentSize, false)
                } else {
                    input.skipFully(contentSize)
                }
            }
            else -> throw ParserException.a("Unexpected id: $id", null)
        }
    }

    override fun f(el: Node, depth: Int) {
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
            val config = target as Rh.d_2
            val encoder = Rh.e_2(writer, config.a, config.b, config.c, config.d)
            encoder.h(value)
            encoder.j()
            encoder.b.flush()
        } catch (e: IOException) {
        }
        // On IOException, the text written before the failure is returned.
        return writer.toString()
    }

    // Handles a Matroska integer element.
    @Throws(ParserException::class)
    fun integerElement(value: Long, id: Int) {
        val extractor = target as U2.d_2
        when (id) {
            20529 -> if (value != 0L) {
                throw ParserException.a("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw ParserException.a("ContentEncodingScope $value not supported", null)
            }
            131 -> {
                extractor.f(id)
                extractor.w.d = value.toInt()
            }
            136 -> {
                extractor.f(id)
                extractor.w.W = value == 1L
            }
            155 -> extractor.K = extractor.n(value)
            159 -> {
                extractor.f(id)
                extractor.w.P = value.toInt()
            }
            176 -> {
                extractor.f(id)
                extractor.w.m = value.toInt()
            }
            179 -> {
                extractor.a(id)
                extractor.E.a(extractor.n(value))
            }
            186 -> {
                extractor.f(id)
                extractor.w.n = value.toInt()
            }
            215 -> {
                extractor.f(id)
                extractor.w.c = value.toInt()
            }
            231 -> extractor.D = extractor.n(value)
            238 -> extractor.R = value.toInt()
            // Only the first 241 value after a 187 is recorded. G blocks later ones until
            // startMasterElement resets it.
            241 -> if (!extractor.G) {
                extractor.a(id)
                extractor.F.a(value)
                extractor.G = true
            }
            251 -> extractor.S = true
            16871 -> {
                extractor.f(id)
                extractor.w.g = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw ParserException.a("ContentCompAlgo $value not supported", null)
            }
            // Both 1 and 2 are accepted for this version.
            17029 -> if (value < 1L || value > 2L) {
                throw ParserException.a("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw ParserException.a("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw ParserException.a("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw ParserException.a("AESSettingsCipherMode $value not supported", null)
            }
            // z is stored relative to the segment start s. For example, s = 48 and value = 1000
            // give 1048.
            21420 -> extractor.z = value + extractor.s
            21432 -> {
                val mode = value.toInt()
                extractor.f(id)
                // Values other than 0, 1, 3 and 15 leave w.x unchanged. Note that 1 and 3 map to 2
                // and 1.
                when (mode) {
                    0 -> extractor.w.x = 0
                    1 -> extractor.w.x = 2
                    3 -> extractor.w.x = 1
                    15 -> extractor.w.x = 3
                }
            }
            21680 -> {
                extractor.f(id)
                extractor.w.p = value.toInt()
            }
            21682 -> {
                extractor.f(id)
                extractor.w.r = value.toInt()
            }
            21690 -> {
                extractor.f(id)
                extractor.w.q = value.toInt()
            }
            21930 -> {
                extractor.f(id)
                extractor.w.V = value == 1L
            }
            21938 -> {
                extractor.f(id)
                val track = extractor.w
                track.y = true
                track.o = value.toInt()
            }
            21998 -> {
                extractor.f(id)
                extractor.w.f = value.toInt()
            }
            22186 -> {
                extractor.f(id)
                extractor.w.S = value
            }
            22203 -> {
                extractor.f(id)
                extractor.w.T = value
            }
            25188 -> {
                extractor.f(id)
                extractor.w.Q = value.toInt()
            }
            30114 -> extractor.T = value
            30321 -> {
                extractor.f(id)
                when (value.toInt()) {
                    0 -> extractor.w.s = 0
                    1 -> extractor.w.s = 1
                    2 -> extractor.w.s = 2
                    3 -> extractor.w.s = 3
                }
            }
            2352003 -> {
                extractor.f(id)
                extractor.w.e = value.toInt()
            }
            2807729 -> extractor.t = value
            21945 -> {
                extractor.f(id)
                // The two accepted values are swapped: 1 becomes 2 and 2 becomes 1. Any other
                // value leaves w.B unchanged.
                when (value.toInt()) {
                    1 -> extractor.w.B = 2
                    2 -> extractor.w.B = 1
                }
            }
            21946 -> {
                extractor.f(id)
                val transfer = i2.h_2.g(value.toInt())
                // A lookup result of -1 keeps the previously set value.
                if (transfer != -1) {
                    extractor.w.A = transfer
                }
            }
            21947 -> {
                extractor.f(id)
                extractor.w.y = true
                val space = i2.h_2.f(value.toInt())
                if (space != -1) {
                    extractor.w.z = space
                }
            }
            21948 -> {
                extractor.f(id)
                extractor.w.C = value.toInt()
            }
            21949 -> {
                extractor.f(id)
                extractor.w.D = value.toInt()
            }
            else -> {}
        }
    }

    // Opens a web socket for the given url and headers and waits until it is open.
    suspend fun connect(url: String, headers: List<*>): U4.b_2 {
        val transport = Q4.b_2(kotlinx.coroutines.channels.Channel<Any?>(Int.MAX_VALUE))
        val opened = CompletableDeferred<Unit>()
        val builder = E6.a_2()
        builder.O(url)
        builder.y(okhttp3.Headers.Builder().apply { for (h in headers as List<HttpHeader>) add(h.name, h.value) }.build())
        val request = builder.m()
        val listener = U4.c_2(opened, transport)
        val socket = (target as OkHttpClient).newWebSocket(request, listener)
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

    override fun m(node: Node, depth: Int) {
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
    @Throws(ParserException::class)
    fun startMasterElement(id: Int, contentPosition: Long, contentSize: Long) {
        val extractor = target as U2.d_2
        l2.a_2.k(extractor.d0)
        when (id) {
            160 -> {
                // S and T are reset per group because ids 251 and 30114 set them from inside it.
                extractor.S = false
                extractor.T = 0L
            }
            174 -> {
                val track = U2.c_2()
                track.m = -1
                track.n = -1
                track.o = -1
                track.p = -1
                track.q = -1
                track.r = 0
                track.s = -1
                track.t = 0.0f
                track.u = 0.0f
                track.v = 0.0f
                track.w = null
                track.x = -1
                track.y = false
                track.z = -1
                track.A = -1
                track.B = -1
                track.C = 1000
                track.D = 200
                track.E = -1.0f
                track.F = -1.0f
                track.G = -1.0f
                track.H = -1.0f
                track.I = -1.0f
                track.J = -1.0f
                track.K = -1.0f
                track.L = -1.0f
                track.M = -1.0f
                track.N = -1.0f
                track.P = 1
                track.Q = -1
                track.R = 8000
                track.S = 0L
                track.T = 0L
                track.W = true
                // Every field has a default before the track's own elements arrive, and the
                // language defaults to "eng".
                track.X = "eng"
                extractor.w = track
            }
            // Clearing G lets the next 241 value in this group be recorded.
            187 -> extractor.G = false
            19899 -> {
                // Both are cleared before a new 21419/21420 pair is read, so a missing half
                // remains -1.
                extractor.y = -1
                extractor.z = -1L
            }
            20533 -> {
                extractor.f(id)
                extractor.w.h = true
            }
            21968 -> {
                extractor.f(id)
                extractor.w.y = true
            }
            408125543 -> {
                val segmentPosition = extractor.s
                // A second Segment is accepted only when it starts at the same content position as
                // the first.
                if (segmentPosition != -1L && segmentPosition != contentPosition) {
                    throw ParserException.a("Multiple Segment elements not supported", null)
                }
                extractor.s = contentPosition
                extractor.r = contentSize
            }
            475249515 -> {
                extractor.E = l2.l()
                extractor.F = l2.l()
            }
            // This runs only once. When d is set and B is not -1, A is set true in place of the d0
            // call, and x stays false.
            524531317 -> if (!extractor.x) {
                if (extractor.d && extractor.B != -1L) {
                    extractor.A = true
                } else {
                    extractor.d0.h(SeekMap.Unseekable(extractor.v))
                    extractor.x = true
                }
            }
        }
    }
}
