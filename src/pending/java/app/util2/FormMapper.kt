package app.util2

import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.MediaExtractor
import android.media.MediaMetadataRetriever
import buffer.Buffer
import com.branelor.auth.provider.data.remote.retrofit.models.SubscriptionFlagDTO
import com.google.android.gms.internal.measurement.A3_2
import com.google.android.gms.internal.measurement.Q3_2
import com.google.android.gms.internal.measurement.S3_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.b3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.d3_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.y3_2
import com.google.gson.internal.LinkedTreeMap
import com.google.gson.internal.ObjectConstructor
import coroutines.CoroutineRunner
import coroutines.DataMigration
import data.Model
import dispatch.VersionComparison
import events.EventsMapper
import extensions.toFlagValue
import flags.FlagReader
import http.Protocol
import com.datadog.android.api.InternalLogger.Level as LogLevel
import com.datadog.android.api.InternalLogger.Target as TargetAudience
import logs.AppLogger
import media.MediaSourceSetter
import metadata.MetadataSourceSetter
import app.model.Notification
import settings.Backoff
import settings.Config
import settings.ConfigFactory
import settings.Options
import update.UpDate
import upload.Uploadable
import user.UserInfo
import userinfo.UserInfoHandler
import versions.VersionChecker
import versions.VersionInfo
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.TreeSet
import org.json.JSONObject

class FormMapper(@JvmField val variant: Int) : Uploadable, FlagReader, ConfigFactory, UserInfoHandler,
    VersionChecker, MediaSourceSetter, MetadataSourceSetter, ObjectConstructor<Any>, UpDate {

    companion object {
        @JvmField
        var instance: FormMapper? = null

        // Binary search over the newline-separated suffix list for the labels starting at labelIndex.
        @JvmStatic
        fun ByteArray.findMatchingSuffix(labels: Array<ByteArray>, labelIndex: Int): String? {
            var low = 0
            var high = this.size

            while (low < high) {
                var lineBreak = (low + high) / 2
                // Back up to the start of the entry containing the midpoint; stopping at -1 lets
                // the first entry, which has no preceding newline, be found.
                while (lineBreak > -1 && this[lineBreak] != '\n'.code.toByte()) {
                    lineBreak--
                }
                val publicSuffixStartOffset = lineBreak + 1

                var publicSuffixLength = 1
                // Every entry, including the last, must end with a newline, or this scan reads
                // past the array.
                while (this[publicSuffixStartOffset + publicSuffixLength] != '\n'.code.toByte()) {
                    publicSuffixLength++
                }
                val publicSuffixEnd = publicSuffixStartOffset + publicSuffixLength
                val suffixLength = publicSuffixEnd - publicSuffixStartOffset

                var currentLabel = labelIndex
                var isMultiLabel = false
                var labelByte = 0
                var byteSuffixLength = 0
                var publicSuffix = 0
                while (true) {
                    val onePubSuffix: Int
                    if (isMultiLabel) {
                        // Labels are compared joined by dots; labelByte was set to -1, so the
                        // increment below lands on the next label's first byte.
                        onePubSuffix = '.'.code
                        isMultiLabel = false
                    } else {
                        // Bytes are compared unsigned, so the list must be sorted by unsigned byte
                        // order for the search to converge.
                        onePubSuffix = labels[currentLabel][labelByte].toInt() and 0xff
                    }

                    val onePublicSuffixCharacter = this[publicSuffixStartOffset + byteSuffixLength]
                    publicSuffix = onePubSuffix - (onePublicSuffixCharacter.toInt() and 0xff)

                    if (publicSuffix != 0) {
                        break
                    }

                    byteSuffixLength++
                    labelByte++
                    if (byteSuffixLength == suffixLength) {
                        break
                    }
                    if (labels[currentLabel].size != labelByte) {
                        continue
                    }
                    if (currentLabel == labels.size - 1) {
                        break
                    }

                    currentLabel++
                    isMultiLabel = true
                    labelByte = -1
                }

                // The target sorts after this entry, so search past its newline.
                if (publicSuffix > 0) {
                    low = publicSuffixEnd + 1
                    continue
                }
                if (publicSuffix == 0) {
                    val skipCount = suffixLength - byteSuffixLength

                    var labelBytesLeft = labels[currentLabel].size - labelByte
                    for (i in currentLabel + 1 until labels.size) {
                        labelBytesLeft += labels[i].size
                    }

                    // Match only when the target and the entry run out of bytes together.
                    if (labelBytesLeft == skipCount) {
                        return String(this, publicSuffixStartOffset, suffixLength, StandardCharsets.UTF_8)
                    }
                    // The entry is a strict prefix of the target, so the target sorts later.
                    if (labelBytesLeft > skipCount) {
                        low = publicSuffixEnd + 1
                        continue
                    }
                }
                // The target sorts before this entry, or is a prefix of it, so drop this entry and
                // everything after it.
                high = lineBreak
            }

            return null
        }

        // Runs every clean-up even when one fails; the first failure is rethrown with the others suppressed.
        @JvmStatic
        suspend fun <T> List<DataMigration<T>>.invokeAllSafely(runner: CoroutineRunner<T>) {
            val cleanUps = ArrayList<suspend () -> Unit>()
            runner.updateData { startingData ->
                fold(startingData) { data, migration ->
                    if (migration.shouldMigrate(data)) {
                        // Clean-ups are registered only for migrations that ran, and they run only
                        // after updateData returns.
                        cleanUps.add { migration.cleanUp() }
                        migration.migrate(data)
                    } else {
                        data
                    }
                }
            }

            var firstError: Throwable? = null
            // If updateData throws, no clean-up runs.
            for (cleanUp in cleanUps) {
                try {
                    cleanUp()
                } catch (e: Throwable) {
                    if (firstError == null) {
                        firstError = e
                    } else {
                        firstError.addSuppressed(e)
                    }
                }
            }

            firstError?.let { throw it }
        }

        @JvmStatic
        fun toProtocolNames(protocols: List<Protocol>): List<String> {
            return protocols
                .filter { it != Protocol.HTTP_1_0 }
                .map { it.protocol }
        }

        // Each protocol name is written as a length byte followed by its UTF-8 bytes.
        @JvmStatic
        fun encodeProtocols(protocols: List<Protocol>): ByteArray {
            val result = Buffer()
            for (byteString in toProtocolNames(protocols)) {
                // The length is written as a single byte, which holds only for names of up to 255
                // ASCII characters; "h2" becomes 0x02 'h' '2'.
                result.writeByte(byteString.length)
                result.writeUtf8(byteString)
            }
            return result.readByteArray(result.size)
        }

        @JvmStatic
        fun toDomainModel(model: Model): Notification {
            return Notification(model.id, model.name, model.isEnabled, model.orgId)
        }

        @JvmStatic
        fun EventsMapper.defaultConfig(): Config = Config(
            expiredAt = System.currentTimeMillis() + 3600000,
            backoff = Backoff(
                maxDepth = 8
            ),
            options = Options(
                followUpdates = true,
                degreeMode = false,
                keepFollow = false
            ),
            weight = 10.0,
            currentDegree = 1.2,
            ttl = 60
        )

        @JvmStatic
        val isAndroidRuntime: Boolean
            get() = "Dalvik" == System.getProperty("java.vm.name")

        @JvmStatic
        fun List<SubscriptionFlagDTO>.toFlagMap() =
            filter { !it.name.isNullOrBlank() }
                .associate { it.name!! to toFlagValue(it.isEnabled) }
    }

    override fun read(): Any? {
        // The result type depends on the variant: Boolean, String? or Long. A stored value of
        // another type fails the cast with ClassCastException. Any variant not listed takes the
        // last branch.
        return when (variant) {
            22 -> {
                p4_2.H.get()
                r4_2.c.a() as Boolean
            }
            23 -> {
                y3_2.H.get()
                A3_2.b.a() as Boolean
            }
            24 -> {
                b3_2.H.get()
                d3_2.b.a() as Boolean
            }
            25 -> {
                Q3_2.H.get()
                S3_2.a.a() as Boolean
            }
            26 -> {
                a3_2.H.get()
                c3_2.a0.a() as String?
            }
            27 -> {
                a3_2.H.get()
                c3_2.h.a() as Long
            }
            28 -> {
                a3_2.H.get()
                c3_2.w.a() as Long
            }
            else -> {
                j4_2.H.get()
                l4_2.f.a() as String?
            }
        }
    }

    override fun start() {}

    override fun stop() {}

    override fun createConfig(eventsMapper: EventsMapper, json: JSONObject): Config {
        return eventsMapper.defaultConfig()
    }

    // selection: 0 when neither version exists, -1 for the local version, 1 for the remote one.
    override fun selectVersion(context: Context, moduleId: String, versions: VersionInfo): VersionComparison {
        val result = VersionComparison()
        result.localVersion = versions.getLocalVersion(context, moduleId)
        result.remoteVersion = versions.getRemoteVersion(moduleId, true, context)
        // Equal non-zero versions favour the local one; local 3 and remote 3 give -1.
        result.selection = if (result.localVersion == 0 && result.remoteVersion == 0) {
            0
        } else if (result.localVersion >= result.remoteVersion) {
            -1
        } else {
            1
        }
        return result
    }

    @Throws(IOException::class)
    override fun setExtractorSource(extractor: MediaExtractor, source: Any) {
        // Throws ClassCastException for any other source type. The offset and length limit reading
        // to this asset's slice of the shared file.
        val descriptor = source as AssetFileDescriptor
        extractor.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun createUserInfo(): UserInfo {
        return UserInfo()
    }

    fun sha256(input: String): String? {
        return try {
            val bytes = MessageDigest.getInstance("SHA-256").apply {
                // Kotlin's toByteArray encodes as UTF-8 by default, so the same text always gives
                // the same hash.
                update(input.toByteArray())
            }.digest()
            // Lowercase hex, two digits per byte, 64 characters in all.
            bytes.joinToString("") { "%02x".format(it) }
        } catch (e: NoSuchAlgorithmException) {
            AppLogger.instance.log(LogLevel.ERROR, TargetAudience.USER, { "Unable to compute the SHA-256 hash" }, e)
            null
        }
    }

    override fun setRetrieverSource(retriever: MediaMetadataRetriever, source: Any) {
        val descriptor = source as AssetFileDescriptor
        retriever.setDataSource(descriptor.fileDescriptor, descriptor.startOffset, descriptor.length)
    }

    override fun applyUserInfo(userInfo: UserInfo) {}

    override fun construct(): Any {
        return when (variant) {
            // A TreeSet made without a comparator needs mutually comparable elements.
            19 -> TreeSet<Any>()
            else -> LinkedTreeMap<Any, Any>(true)
        }
    }
}
