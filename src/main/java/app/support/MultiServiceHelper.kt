@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.support

import android.content.Context
import android.media.MediaCodec
import android.media.MediaFormat
import android.net.ConnectivityManager
import android.net.NetworkRequest
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.Surface
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.source.UnrecognizedInputFormatException
import app.forms.FormsApi
import app.forms.FormsMapper
import app.forms.FormsMultipartDataMapper
import app.forms.model.DateTimeElement
import app.forms.model.EmailElement
import app.forms.model.FileUploadElement
import app.forms.model.FormElement
import app.forms.model.FormSubmission
import app.forms.model.FormSummary
import app.forms.model.FormsPage
import app.forms.model.MultipleChoiceDropdownElement
import app.forms.model.MultipleChoiceElement
import app.forms.model.OtpVerification
import app.forms.model.PhoneNumberElement
import app.forms.model.ScaleElement
import app.forms.model.SectionElement
import app.forms.model.SignatureElement
import app.forms.model.SingleChoiceDropdownElement
import app.forms.model.SingleChoiceElement
import app.school.DefaultSchoolSaver
import app.school.DefaultSchoolSaver as GetDefaultSchoolIdUseCase
import app.school.GetSchoolsUseCase
import app.model.School
import app.result.ApiError
import app.result.ApiFailure
import app.result.ApiSuccess
import app.result.Outcome.Failure
import app.result.Outcome.Success
import app.serialization.orFalse
import com.branelor.api.models.PagingMeta
import com.branelor.media.formsv2.provider.repository.remote.api.models.EmailVerificationBodyAttributesDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.EmailVerificationBodyDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.EmailVerificationBodyDataDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationBodyAttributesDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationBodyDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationBodyDataDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.OTPVerificationResponseDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.SubmitFormResponse
import com.bumptech.glide.c_2
import com.github.jasminb.jsonapi.JSONAPIDocument
import java.io.EOFException
import java.io.File
import java.nio.ByteBuffer
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Arrays
import java.util.UUID
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import javax.crypto.spec.SecretKeySpec
import kotlin.math.ceil
import kotlin.math.max
import kotlinx.coroutines.flow.first

class MultiServiceHelper : com.google.crypto.tink.prf.Prf, com.launchdarkly.eventsource.EventHandler, androidx.viewbinding.ViewBinding, androidx.media3.exoplayer.mediacodec.MediaCodecAdapter {

    val variant: Int
    var primary: Any? = null
    var secondary: Any? = null
    var tertiary: Any? = null

    constructor(
        primary: Any?,
        secondary: Any?,
        tertiary: Any?,
        variant: Int,
    ) {
        this.variant = variant
        this.primary = primary
        this.secondary = secondary
        this.tertiary = tertiary
    }

    constructor(source: com.amplitude.android.utilities.AndroidStorage, destination: com.amplitude.android.utilities.AndroidStorage, logger: com.amplitude.common.Logger) {
        this.variant = 5
        this.primary = source
        this.secondary = destination
        this.tertiary = logger
    }

    constructor(
        getSchoolsUseCase: GetSchoolsUseCase,
        getDefaultSchoolIdUseCase: GetDefaultSchoolIdUseCase,
        setDefaultSchoolId: DefaultSchoolSaver,
    ) {
        this.variant = 13
        this.primary = getSchoolsUseCase
        this.secondary = getDefaultSchoolIdUseCase
        this.tertiary = setDefaultSchoolId
    }

    constructor(context: Context, logger: com.amplitude.common.Logger) {
        this.variant = 10
        this.primary = context
        this.secondary = logger
    }

    constructor(instanceName: String?, onSdkInstanceCaptured: (com.datadog.android.api.SdkCore) -> Unit) {
        this.variant = 16
        this.tertiary = instanceName
        this.primary = onSdkInstanceCaptured
        this.secondary = AtomicReference<Any?>(null)
    }

    constructor(rootCoordinates: androidx.compose.ui.layout.LayoutCoordinates) {
        this.variant = 14
        this.primary = rootCoordinates
        this.secondary = androidx.compose.ui.input.pointer.NodeParent()
        val pointerNodes = androidx.collection.MutableLongObjectMap<Any?>(10)
        this.tertiary = pointerNodes
    }

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    /**
     * Sets up a block-cipher MAC over AES in the style of the CMAC standard. The all-zero 16-byte
     * block is encrypted once. Ff.a_2.d of that result becomes the first subkey, and Ff.a_2.d
     * applied again gives the second. l() XORs the first subkey into a full final block and the
     * second into a padded one.
     */
    constructor(key: ByteArray) {
        this.variant = 1
        // The key length is checked before the key spec is built, so an unsupported size fails
        // here and not on the first MAC call.
        com.google.crypto.tink.subtle.Validators.validateAesKeySize(key.size)
        val spec = SecretKeySpec(key, "AES")
        this.primary = spec
        val cipher = com.google.crypto.tink.subtle.EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, spec)
        val firstSubKey = com.google.crypto.tink.mac.internal.AesUtil.dbl(cipher.doFinal(ByteArray(16)))
        this.secondary = firstSubKey
        this.tertiary = com.google.crypto.tink.mac.internal.AesUtil.dbl(firstSubKey)
    }

    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            6 -> {}
            8 -> {
                this.primary = com.launchdarkly.sdk.android.StandardEndpoints.DEFAULT_STREAMING_BASE_URI
                this.secondary = com.launchdarkly.sdk.android.StandardEndpoints.DEFAULT_POLLING_BASE_URI
                this.tertiary = com.launchdarkly.sdk.android.StandardEndpoints.DEFAULT_EVENTS_BASE_URI
            }
            9 -> {
                // A random UUID is used as the multipart boundary for this builder.
                val boundary = UUID.randomUUID().toString()
                this.primary = okio.ByteString.Companion.run { boundary.encodeUtf8() }
                this.secondary = okhttp3.MultipartBody.MIXED
                this.tertiary = ArrayList<okhttp3.MultipartBody.Part>()
            }
            17 -> this.secondary = ArrayList<com.amplitude.core.platform.ObservePlugin>()
            else -> this.primary = Any()
        }
    }

    constructor(
        formsApi: FormsApi,
        formsMapper: FormsMapper,
        formsMultipartDataMapper: FormsMultipartDataMapper,
    ) {
        this.variant = 15
        this.primary = formsApi
        this.secondary = formsMapper
        this.tertiary = formsMultipartDataMapper
    }

    constructor(extractorsFactory: androidx.media3.extractor.ExtractorsFactory) {
        this.variant = 12
        this.primary = extractorsFactory
    }

    constructor(codec: MediaCodec) {
        this.variant = 7
        this.primary = codec
        // Before API 21 buffers are reached through these arrays. From 21 on, s() and u() ask the
        // codec per index.
        if (androidx.media3.common.util.Util.SDK_INT < 21) {
            this.secondary = codec.inputBuffers
            this.tertiary = codec.outputBuffers
        }
    }

    fun notifyListeners(event: androidx.compose.ui.input.pointer.InternalPointerEvent, isInBounds: Boolean): Boolean {
        val f = secondary as androidx.compose.ui.input.pointer.NodeParent
        val o1 = primary as androidx.compose.ui.layout.LayoutCoordinates
        val a1 = f.buildCache(event.changes, o1, event, isInBounds)
        if (!a1) {
            return false
        }
        val children = f.children
        var dispatched = false
        val childCount = children.size
        if (childCount > 0) {
            val content = children.content
            var index = 0
            do {
                // The call comes before || so every child gets the event even after one has
                // already reported dispatch. Line 223 relies on the same order for cleanup.
                dispatched = (content[index] as androidx.compose.ui.input.pointer.Node).dispatchMainEventPass(event.changes, o1, event, isInBounds) || dispatched
            } while (++index < childCount)
        }
        var cleaned = false
        val cleanCount = children.size
        if (cleanCount > 0) {
            val content = children.content
            var index = 0
            do {
                cleaned = (content[index] as androidx.compose.ui.input.pointer.Node).dispatchFinalEventPass(event) || cleaned
            } while (++index < cleanCount)
        }
        // This runs after all children have been dispatched to and cleaned up.
        f.cleanUpHits(event)
        return cleaned || dispatched
    }

    suspend fun migrateStorage() {
        // Identical storage names mean source and destination are the same, so nothing moves.
        if ((primary as com.amplitude.android.utilities.AndroidStorage).storageKey == (secondary as com.amplitude.android.utilities.AndroidStorage).storageKey) {
            return
        }
        // Files are moved before keys, including the file index handled at the end of
        // migrateAllKeys.
        moveEventFiles()
        migrateAllKeys()
    }

    fun post(runnable: Runnable) {
        (primary as Executor).execute(Runnable { runnable.run() })
    }

    fun getOrCreateInstance(): com.datadog.android.api.SdkCore? {
        val reference = secondary as AtomicReference<com.datadog.android.api.SdkCore?>
        val existing = reference.get()
        if (existing == null) {
            // Double-checked creation: the reference is checked again under its lock, so
            // concurrent callers share one instance and the callback at line 261 runs at most once
            // per stored instance.
            synchronized(reference) {
                val current = reference.get()
                if (current != null) {
                    return current
                }
                // A null name falls back to the default core name, in both this lookup and the
                // fetch at line 259.
                val registered = com.datadog.android.Datadog.isInitialized((tertiary as String?) ?: "_dd.sdk_core.default")
                // Nothing is cached when no instance is registered, so a later call tries again.
                if (!registered) {
                    return null
                }
                val instance = com.datadog.android.Datadog.getInstance((tertiary as String?) ?: "_dd.sdk_core.default")
                reference.set(instance)
                (primary as Function1<com.datadog.android.api.SdkCore, Unit>).invoke(instance)
                return instance
            }
        }
        // A cached instance that is no longer active is dropped
        val active = (existing as? com.datadog.android.core.InternalSdkCore)?.isCoreActive()
        // A null activity state counts as active.
        if (active == null || active) {
            return existing
        }
        // Clears the reference only while it still holds this stale instance. A value that another
        // thread replaced is left alone.
        while (!reference.compareAndSet(existing, null) && reference.get() === existing) {
        }
        return null
    }

    suspend fun fetchForms(
        path: String, id: Long, type: String,
        page: Int, pageSize: Int, query: String,
    ): Any {
        // Any exception from the call, including network failures, becomes the same unknown-error
        // result.
        val response = try {
            (primary as FormsApi).getForms(
                path, id, type, "SURVEY_STATUS_ACTIVE", page, pageSize, "icon", query,
            )
        } catch (_: Exception) {
            return errorResult()
        }
        if (!response.isSuccessful) return errorResult()
        val document = response.body() as JSONAPIDocument<List<FormsResponseDTO>>?
        val forms = document?.get()?.map { dto ->
            FormSummary(
                dto.id ?: "",
                dto.name ?: "",
                dto.closeDate ?: "",
                dto.uniqueId ?: "",
                dto.brandId ?: "",
                dto.description ?: "",
                dto.icon?.whiteImageUrl ?: "",
            )
        } ?: emptyList()
        val links = document?.links
        // This starts as the item count of the current page only.
        var total = c_2.z(document?.get()?.size)
        var lastPage = 1
        val last = links?.last
        if (last != null) {
            val uri = Uri.parse(last.href)
            // Opaque URIs have no query to read, so they are rejected instead of falling back to
            // one page.
            if (uri.isOpaque) {
                throw IllegalStateException()
            }
            // Raw value of the "page[number]" query parameter of the last page link
            val encodedQuery = uri.encodedQuery
            var pageValue: String? = null
            if (encodedQuery != null) {
                val length = encodedQuery.length
                var start = 0
                while (true) {
                    val next = encodedQuery.indexOf('&', start)
                    val end = if (next != -1) next else length
                    var separator = encodedQuery.indexOf('=', start)
                    if (separator > end || separator == -1) {
                        separator = end
                    }
                    // The name is compared against the still-encoded query, as exactly 12
                    // characters, case-sensitive.
                    if (separator - start == 12 &&
                        encodedQuery.regionMatches(start, "page[number]", 0, 12, false)
                    ) {
                        pageValue = if (separator == end) "" else encodedQuery.substring(separator + 1, end)
                        break
                    }
                    if (next == -1) {
                        break
                    }
                    start = next + 1
                }
            }
            // With no page[number] parameter this stays 1. An empty or non-numeric value makes
            // parseInt throw, and this method does not catch it.
            lastPage = pageValue?.let { Integer.parseInt(it) } ?: 1
        }
        // The total is estimated from the last page number, since the response only holds the
        // current page. For example, with pageSize 10, 4 items here and a last page of 3, the
        // total is 3*10 - (10-4) = 24. A full page gives lastPage*pageSize.
        if (total < pageSize) {
            if (lastPage > 1) {
                total = lastPage * pageSize - (pageSize - total)
            }
        } else {
            total = lastPage * pageSize
        }
        val totalPages = PagingMeta(lastPage, total).totalPages
        return ApiSuccess<Any?>(FormsPage(totalPages, forms))
    }

    fun getInputPosition(): Long {
        val input = tertiary as androidx.media3.extractor.DefaultExtractorInput?
        return input?.position ?: -1L
    }

    suspend fun fetchFormElements(formId: String): Any {
        val response = try {
            (primary as FormsApi).getFormElements(formId, "element_choices")
        } catch (_: Exception) {
            return errorResult()
        }
        if (!response.isSuccessful) return errorResult()
        val document = response.body() as JSONAPIDocument<List<FormElementDTO>>?
        val mapper = secondary as FormsMapper
        val elements = document?.get()?.let { dtos ->
            val mapped = ArrayList<FormElement>(dtos.size)
            // Sections are not counted in the element numbering
            var index = 0
            // Sections do not advance the index, so a section shares the number of the element
            // before it, and the first element is numbered 1.
            for (dto in dtos) {
                if (dto.elementType != "SECTION") {
                    index++
                }
                val element: FormElement = when (dto.elementType) {
                    "DATE_TIME" -> {
                        val limit = dto.config?.charactersLimit
                        // When c_2.q rejects the configured limit, or the limit is absent, the
                        // limit falls back to 100. EMAIL at line 418 uses the same fallback.
                        DateTimeElement(
                            dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                            dto.config?.requiredAnswer.orFalse(), index,
                            c_2.z(dto.sectionId), c_2.z(dto.position),
                            (if (c_2.q(limit)) limit else null) ?: 100,
                            dto.config?.dateTimeType ?: "date_time",
                        )
                    }
                    "FILE_UPLOAD" -> FileUploadElement(
                        index, c_2.z(dto.sectionId), c_2.z(dto.position),
                        dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                        dto.config?.requiredAnswer.orFalse(),
                    )
                    "SECTION" -> SectionElement(
                        index, c_2.z(dto.sectionId), c_2.z(dto.position),
                        dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                        dto.config?.requiredAnswer.orFalse(),
                    )
                    "E_SIGNATURE" -> SignatureElement(
                        index, c_2.z(dto.sectionId), c_2.z(dto.position),
                        dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                        dto.config?.requiredAnswer.orFalse(),
                    )
                    "SINGLE_CHOICE" ->
                        if (!dto.config?.isDropdown.orFalse() && c_2.z(dto.elementChoices?.size) <= 4) {
                            SingleChoiceElement(
                                dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                                dto.config?.requiredAnswer.orFalse(), index,
                                c_2.z(dto.sectionId), c_2.z(dto.position),
                                mapper.mapChoices(dto, index),
                            )
                        } else {
                            SingleChoiceDropdownElement(
                                dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                                dto.config?.requiredAnswer.orFalse(), index,
                                c_2.z(dto.sectionId), c_2.z(dto.position),
                                mapper.mapChoices(dto, index),
                            )
                        }
                    "PHONE_NUMBER" -> PhoneNumberElement(
                        dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                        dto.config?.requiredAnswer.orFalse(), index,
                        c_2.z(dto.sectionId), c_2.z(dto.position),
                        c_2.z(dto.config?.charactersLimit),
                    )
                    "EMAIL" -> {
                        val limit = dto.config?.charactersLimit
                        EmailElement(
                            dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                            dto.config?.requiredAnswer.orFalse(), index,
                            c_2.z(dto.sectionId), c_2.z(dto.position),
                            (if (c_2.q(limit)) limit else null) ?: 100,
                        )
                    }
                    "SCALE" -> ScaleElement(
                        dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                        dto.config?.requiredAnswer.orFalse(), index,
                        c_2.z(dto.sectionId), c_2.z(dto.position),
                        dto.config?.leftLabel ?: "", dto.config?.rightLabel ?: "",
                        c_2.z(dto.config?.upperBound),
                        mapper.mapChoices(dto, index),
                    )
                    "MULTIPLE_CHOICE" ->
                        if (!dto.config?.isDropdown.orFalse() && c_2.z(dto.elementChoices?.size) <= 4) {
                            MultipleChoiceElement(
                                dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                                dto.config?.requiredAnswer.orFalse(), index,
                                c_2.z(dto.sectionId), c_2.z(dto.position),
                                mapper.mapChoices(dto, index),
                            )
                        } else {
                            MultipleChoiceDropdownElement(
                                dto.id ?: "", dto.title ?: "", dto.config?.description ?: "",
                                dto.config?.requiredAnswer.orFalse(), index,
                                c_2.z(dto.sectionId), c_2.z(dto.position),
                                mapper.mapChoices(dto, index),
                            )
                        }
                    else -> mapper.mapDefaultElement(dto, index)
                }
                mapped.add(element)
            }
            // Elements are sorted only after all of them are numbered, so the index reflects the
            // server order, not the sorted order.
            mapped.sortedWith(Eg.M_2(27) as Comparator<FormElement>)
        } ?: emptyList()
        return ApiSuccess<Any?>(elements)
    }

    fun logError(e: Exception) {
        val logger = tertiary as com.launchdarkly.sdk.android.LDLogger
        logger.warn("Caught unexpected error from EventHandler: $e")
        logger.debug("Stack trace: {}", e.stackTraceToString())
        reportError(e)
    }

    fun selectExtractor(
        dataReader: androidx.media3.common.DataReader, uri: Uri,
        responseHeaders: Map<String, List<String>>,
        position: Long, length: Long, output: androidx.media3.extractor.ExtractorOutput,
    ) {
        val input = androidx.media3.extractor.DefaultExtractorInput(dataReader, position, length)
        tertiary = input
        // Once an extractor is chosen, later calls only swap in the new input.
        if (secondary != null) return

        val extractors = (primary as androidx.media3.extractor.ExtractorsFactory).createExtractors(uri, responseHeaders)
        val sniffFailures = com.google.common.collect.ImmutableList.builderWithExpectedSize<androidx.media3.extractor.SniffFailure>(extractors.size)
        // A single candidate is used without sniffing.
        if (extractors.size == 1) {
            secondary = extractors[0]
        } else {
            for (extractor in extractors) {
                try {
                    if (extractor.sniff(input)) {
                        secondary = extractor
                        break
                    }
                    // Each rejection is recorded so the failure message at line 499 can report it.
                    sniffFailures.addAll(extractor.sniffFailureDetails)
                } catch (_: EOFException) {
                    // The next extractor is tried
                } finally {
                    // After a sniff either an extractor was found or the read position is back at
                    // the start. The peek position is reset so the next extractor sniffs from the
                    // same bytes.
                    androidx.media3.common.util.Assertions.checkState(secondary != null || input.position == position)
                    input.resetPeekPosition()
                }
            }
            if (secondary == null) {
                val names = StringBuilder()
                com.google.common.base.Joiner.on(", ").appendTo(names, extractors.map { it.underlyingImplementation.javaClass.simpleName }.iterator())
                val message = "None of the available extractors (" + names.toString() + ") could read the stream."
                val failures = sniffFailures.build()
                val exception = UnrecognizedInputFormatException(message, uri, failures)
                throw exception
            }
        }
        (secondary as androidx.media3.extractor.Extractor).init(output)
    }

    suspend fun removeEventBatch(): Any {
        val result = (primary as GetSchoolsUseCase).execute()
        if (result !is Success<*>) {
            return Failure()
        }
        val schools = result.data as List<School>
        val defaultSchoolId = (secondary as GetDefaultSchoolIdUseCase).defaultSchoolIdFlow().first()
        // If the saved default is not among the schools, the first school becomes the default. An
        // empty list makes first() throw here.
        if (schools.firstOrNull { it.id == defaultSchoolId } == null) {
            (tertiary as DefaultSchoolSaver).save(schools.first().id)
        }
        return Success(Unit)
    }

    /**
     * The source key is removed only when the destination already has a value or the write
     * succeeded. A value already present in the destination is kept and not overwritten. A failed
     * write leaves the source intact.
     */
    suspend fun transferValue(key: com.amplitude.core.Storage.Constants) {
        val destination = secondary as com.amplitude.android.utilities.AndroidStorage
        try {
            val value = (primary as com.amplitude.android.utilities.AndroidStorage).read(key) ?: return
            if (destination.read(key) == null) {
                try {
                    destination.write(key, value)
                } catch (e: Exception) {
                    (tertiary as com.amplitude.common.Logger).error("can't write destination " + key + ": " + e.message)
                    return
                }
            }
            (primary as com.amplitude.android.utilities.AndroidStorage).sharedPreferences.edit().remove(key.rawVal).apply()
        } catch (e: Exception) {
            (tertiary as com.amplitude.common.Logger).error("can't move " + key + ": " + e.message)
        }
    }

    suspend fun migrateAllKeys() {
        transferValue(com.amplitude.core.Storage.Constants.PREVIOUS_SESSION_ID)
        transferValue(com.amplitude.core.Storage.Constants.LAST_EVENT_TIME)
        transferValue(com.amplitude.core.Storage.Constants.LAST_EVENT_ID)
        transferValue(com.amplitude.core.Storage.Constants.OPT_OUT)
        transferValue(com.amplitude.core.Storage.Constants.Events)
        transferValue(com.amplitude.core.Storage.Constants.APP_VERSION)
        transferValue(com.amplitude.core.Storage.Constants.APP_BUILD)
        val logger = tertiary as com.amplitude.common.Logger
        val destination = secondary as com.amplitude.android.utilities.AndroidStorage
        val source = primary as com.amplitude.android.utilities.AndroidStorage
        try {
            val sourceKey = "amplitude.events.file.index." + source.storageKey
            val destinationKey = "amplitude.events.file.index." + destination.storageKey
            val sourcePreferences = source.sharedPreferences
            // The index is copied only if the source has it, and the source entry is removed only
            // after the destination commit did not throw.
            if (sourcePreferences.contains(sourceKey)) {
                val fileIndex = sourcePreferences.getLong(sourceKey, -1L)
                try {
                    destination.sharedPreferences.edit().putLong(destinationKey, fileIndex).commit()
                } catch (e: Exception) {
                    logger.error("can't write file index: " + e.message)
                    return
                }
                sourcePreferences.edit().remove(sourceKey).commit()
            }
        } catch (e: Exception) {
            logger.error("can't move file index: " + e.message)
        }
    }

    suspend fun moveEventFiles() {
        try {
            (primary as com.amplitude.android.utilities.AndroidStorage).rollover()
            val files = (primary as com.amplitude.android.utilities.AndroidStorage).readEventsContent() as List<String>
            if (files.isEmpty()) {
                return
            }
            for (path in files) {
                val file = File(path)
                var target = File(path.replace((primary as com.amplitude.android.utilities.AndroidStorage).storageKey, (secondary as com.amplitude.android.utilities.AndroidStorage).storageKey))
                // An existing target is kept. The moved file gets a random UUID suffix before its
                // extension, for example "a.tmp" becomes "a-<uuid>.tmp".
                if (target.exists()) {
                    var extension = target.extension
                    if (extension != "") {
                        extension = ".$extension"
                    }
                    target = File(target.parent, target.nameWithoutExtension + "-" + UUID.randomUUID() + extension)
                }
                try {
                    file.renameTo(target)
                } catch (e: Exception) {
                    (tertiary as com.amplitude.common.Logger).error("can't rename " + file + " to " + target + ": " + e.message)
                }
            }
        } catch (e: Exception) {
            (tertiary as com.amplitude.common.Logger).error("can't move event files: " + e.message)
        }
    }

    /**
     * Errors thrown by the handler's own onError are logged here, so they never reach the
     * executor.
     */
    fun reportError(e: Throwable) {
        try {
            (secondary as com.launchdarkly.eventsource.EventHandler).onError(e)
        } catch (eh: Throwable) {
            val logger = tertiary as com.launchdarkly.sdk.android.LDLogger
            logger.warn("Caught unexpected error from EventHandler.onError(): $eh")
            logger.debug("Stack trace: {}", eh.stackTraceToString())
        }
    }

    suspend fun sendEmailVerification(email: String, formId: String): Any {
        val response = try {
            val dto = EmailVerificationBodyDTO(
                EmailVerificationBodyDataDTO(EmailVerificationBodyAttributesDTO(email, formId)),
            )
            (primary as FormsApi).sendEmailVerification(dto)
        } catch (_: Exception) {
            return errorResult()
        }
        if (!response.isSuccessful) return errorResult()
        // A successful status with an empty body is still treated as an error. submitForm and
        // verifyOtp follow the same rule.
        return ApiSuccess<Any?>(
            response.body() ?: return errorResult()
        )
    }

    fun setBackendName(s: String?) {
        tertiary = s ?: throw NullPointerException("Null backendName")
    }

    fun updateSessionId(deviceId: String?) {
        primary = deviceId
        for (h in secondary as ArrayList<com.amplitude.core.platform.ObservePlugin>) {
            // Only the device id changes. The other two identity fields are carried over.
            h.onDeviceIdChanged(deviceId)
        }
    }

    fun setTagSession(userId: String?) {
        tertiary = userId
        for (h in secondary as ArrayList<com.amplitude.core.platform.ObservePlugin>) {
            h.onUserIdChanged(userId)
        }
    }

    fun registerNetworkCallback() {
        // Registers a callback for networks with internet capability (12) on the connectivity
        // service.
        com.amplitude.android.utilities.AndroidNetworkListener(primary as Context, secondary as com.amplitude.common.Logger)
            .startListening()
    }

    suspend fun submitForm(formId: String, token: String, submission: FormSubmission): Any {
        val b1 = try {
            val elements = (tertiary as FormsMultipartDataMapper)
                .map(submission).parts
            (primary as FormsApi).submitForm(
                formId, token, elements,
            )
        } catch (_: Exception) {
            return errorResult()
        }
        if (!b1.isSuccessful) return errorResult()
        return ApiSuccess<Any?>(
            b1.body() as SubmitFormResponse? ?: return errorResult()
        )
    }

    suspend fun verifyOtp(email: String, code: String): Any {
        val b1 = try {
            val dto = OTPVerificationBodyDTO(
                OTPVerificationBodyDataDTO(OTPVerificationBodyAttributesDTO(email, code)),
            )
            (primary as FormsApi).verifyOtp(dto)
        } catch (_: Exception) {
            return errorResult()
        }
        if (!b1.isSuccessful) return errorResult()
        val body = b1.body() as OTPVerificationResponseDTO? ?: return errorResult()
        return ApiSuccess<Any?>(
            OtpVerification(body.success.orFalse())
        )
    }

    override fun setParameters(bundle: Bundle) {
        (primary as MediaCodec).setParameters(bundle)
    }

    override fun release() {
        val codec = primary as MediaCodec
        // Cached buffer arrays are dropped so they are not used after release.
        secondary = null
        tertiary = null
        try {
            val sdkInt = androidx.media3.common.util.Util.SDK_INT
            // Only on API 30 through 32 is the codec stopped before release. release() runs even
            // if stop throws.
            if (sdkInt >= 30 && sdkInt < 33) codec.stop()
        } finally {
            codec.release()
        }
    }

    override fun queueSecureInputBuffer(index: Int, offset: Int, info: androidx.media3.decoder.CryptoInfo, timeUs: Long, flags: Int) {
        val cryptoInfo = info.frameworkCryptoInfo
        (primary as MediaCodec).queueSecureInputBuffer(index, offset, cryptoInfo, timeUs, flags)
    }

    override fun onComment(comment: String) {
        // Each handler callback runs on the executor. Its exceptions are logged and reported, not
        // rethrown.
        post(Runnable {
            try {
                (secondary as com.launchdarkly.eventsource.EventHandler).onComment(comment)
            } catch (e: Exception) {
                logError(e)
            }
        })
    }

    override fun queueInputBuffer(index: Int, offset: Int, size: Int, timeUs: Long, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(index, offset, size, timeUs, flags)
    }

    override fun onOpen() {
        post(Runnable {
            try {
                (secondary as com.launchdarkly.eventsource.EventHandler).onOpen()
            } catch (e: Exception) {
                logError(e)
            }
        })
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun needsReconfiguration(): Boolean = false

    override fun getMetrics(): android.os.PersistableBundle =
        (primary as MediaCodec).metrics

    override fun setOnFrameRenderedListener(listener: androidx.media3.exoplayer.mediacodec.MediaCodecAdapter.OnFrameRenderedListener, handler: Handler) {
        val frameListener = MediaCodec.OnFrameRenderedListener { _, presentationTimeUs, nanoTime -> listener.onFrameRendered(this, presentationTimeUs, nanoTime) }
        (primary as MediaCodec).setOnFrameRenderedListener(frameListener, handler)
    }

    override fun getRoot(): View {
        return when (variant) {
            4 -> primary as ConstraintLayout
            else -> primary as View
        }
    }

    override fun getOutputFormat(): MediaFormat =
        (primary as MediaCodec).outputFormat

    override fun onError(e: Throwable) {
        post(Runnable { reportError(e) })
    }

    override fun onClosed() {
        post(Runnable {
            try {
                (secondary as com.launchdarkly.eventsource.EventHandler).onClosed()
            } catch (e: Exception) {
                logError(e)
            }
        })
    }

    override fun dequeueInputBufferIndex(): Int =
        (primary as MediaCodec).dequeueInputBuffer(0L)

    @Throws(
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class,
    )
    /**
     * Produces at most 16 bytes of the final cipher block. For example, 40 bytes of data give
     * ceil(2.5) = 3 blocks: two are chained through AES and the last 8 bytes are padded. Exactly
     * 32 bytes give 2 blocks, and the last one is used whole.
     */
    override fun compute(data: ByteArray, outputLength: Int): ByteArray {
        if (outputLength > 16) throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        val cipher = com.google.crypto.tink.subtle.EngineFactory.CIPHER.getInstance("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, primary as SecretKeySpec)
        // max(1, ...) keeps one block for empty data, which then becomes a single padded block of
        // 0x80 followed by zeros.
        val iterations = max(1, ceil(data.size / 16.0).toInt())
        // A full final block is XORed with the first subkey. Only a short or empty final block is
        // padded and XORed with the second subkey.
        val lastBlock: ByteArray = if (iterations * 16 == data.size) {
            com.google.crypto.tink.subtle.Bytes.xor(data, (iterations - 1) * 16,
                secondary as ByteArray, 0, 16)
        } else {
            val remainder = Arrays.copyOfRange(data, (iterations - 1) * 16, data.size)
            if (remainder.size < 16) {
                val padded = Arrays.copyOf(remainder, 16)
                // The padding is one 0x80 byte followed by zeros, filling the block up to 16
                // bytes.
                padded[remainder.size] = 0x80.toByte()
                com.google.crypto.tink.subtle.Bytes.xor(padded, tertiary as ByteArray)
            } else throw IllegalArgumentException("x must be smaller than a block.")
        }

        // The chain starts from an all-zero block, and each earlier block is XORed into the
        // previous ciphertext before it is encrypted.
        var x = ByteArray(16)
        for (block in 0 until iterations - 1) {
            val encrypted = cipher.doFinal(
                com.google.crypto.tink.subtle.Bytes.xor(
                    x,
                    0,
                    data,
                    block * 16,
                    16,
                )
            )
            x = encrypted
        }

        val mAC = cipher.doFinal(com.google.crypto.tink.subtle.Bytes.xor(lastBlock, x))
        // The MAC is cut to outputLength. Line 791 rejects anything above 16, so this never pads.
        return Arrays.copyOf(mAC, outputLength)
    }

    override fun dequeueOutputBufferIndex(info: MediaCodec.BufferInfo): Int {
        while (true) {
            val codec = primary as MediaCodec
            val outputBufferIndex = codec.dequeueOutputBuffer(info, 0L)
            // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED. Before API 21 the cached output array
            // is refreshed, and the loop keeps dequeuing until a real index or another status
            // arrives.
            if (outputBufferIndex == -3 && androidx.media3.common.util.Util.SDK_INT < 21) {
                tertiary = codec.outputBuffers
            }
            if (outputBufferIndex != -3) return outputBufferIndex
        }
    }

    override fun releaseOutputBuffer(index: Int, renderTimeNs: Long) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    override fun releaseOutputBuffer(index: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun setVideoScalingMode(scalingMode: Int) {
        (primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    override fun onMessage(event: String, message: com.launchdarkly.eventsource.MessageEvent) {
        post(Runnable {
            try {
                (secondary as com.launchdarkly.eventsource.EventHandler).onMessage(event, message)
            } catch (e: Exception) {
                logError(e)
            }
        })
    }

    override fun getInputBuffer(index: Int): ByteBuffer? {
        return if (androidx.media3.common.util.Util.SDK_INT >= 21) {
            (primary as MediaCodec).getInputBuffer(index)
        } else {
            (secondary as Array<ByteBuffer>)[index]
        }
    }

    override fun setOutputSurface(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun getOutputBuffer(index: Int): ByteBuffer? {
        return if (androidx.media3.common.util.Util.SDK_INT >= 21) {
            (primary as MediaCodec).getOutputBuffer(index)
        } else {
            (tertiary as Array<ByteBuffer>)[index]
        }
    }

    fun addFormPart(name: String, value: String) {
        val part = okhttp3.MultipartBody.Part.createFormData(
            name, value,
        )
        (tertiary as ArrayList<okhttp3.MultipartBody.Part>).add(part)
    }

    fun putAllKeys(
        pointerId: Long,
        nodes: List<*>,
        prune: Boolean,
    ) {
        val root = secondary as androidx.compose.ui.input.pointer.NodeParent
        val pointerNodes = tertiary as androidx.collection.MutableLongObjectMap<Any?>

        // Clear the pointer map before it is filled again
        pointerNodes.clear()

        var parent: androidx.compose.ui.input.pointer.NodeParent = root
        var matchExisting = true
        for (index in 0 until nodes.size) {
            val modifierNode = nodes[index] as androidx.compose.ui.Modifier.Node

            // Nodes are matched down the existing tree only until the first miss. From there on
            // every node is new and is appended under the last parent.
            if (matchExisting) {
                val children = parent.children
                val childCount = children.size
                var match: androidx.compose.ui.input.pointer.Node? = null
                if (childCount > 0) {
                    val content = children.content
                    var i = 0
                    do {
                        val child = content[i] as androidx.compose.ui.input.pointer.Node
                        if (child.modifierNode == modifierNode) {
                            match = child
                            break
                        }
                        i++
                    } while (i < childCount)
                }
                if (match != null) {
                    // A reused node is marked and gets the pointer id, so it is tracked again in
                    // this pass.
                    match.markIsIn()
                    match.pointerIds.add(pointerId)
                    var pointerList = pointerNodes.get(pointerId)
                    if (pointerList == null) {
                        pointerList = androidx.collection.MutableObjectList<Any?>()
                        pointerNodes.set(pointerId, pointerList)
                    }
                    (pointerList as androidx.collection.MutableObjectList<Any?>).add(match)
                    parent = match
                    continue
                }
                matchExisting = false
            }

            val newNode = androidx.compose.ui.input.pointer.Node(modifierNode)
            newNode.pointerIds.add(pointerId)
            var pointerList = pointerNodes.get(pointerId)
            if (pointerList == null) {
                pointerList = androidx.collection.MutableObjectList<Any?>()
                pointerNodes.set(pointerId, pointerList)
            }
            (pointerList as androidx.collection.MutableObjectList<Any?>).add(newNode)
            parent.children.add(newNode)
            parent = newNode
        }

        if (prune) {
            val keys = pointerNodes.keys
            val values = pointerNodes.values
            val meta = pointerNodes.metadata
            val lastGroup = meta.size - 2
            if (lastGroup < 0) return

            var group = 0
            while (true) {
                var slots = meta[group]
                // Metadata is read eight slots per long. Groups with no occupied slot are skipped.
                if (((slots.inv() shl 7) and slots and -9187201950435737472L) != -9187201950435737472L) {
                    // The last group is scanned only up to its eighth slot. Every other group gets
                    // all 8.
                    val count = 8 - ((group - lastGroup).inv() ushr 31)
                    for (j in 0 until count) {
                        // A metadata byte below 128 marks an occupied slot, whose key and node
                        // list are handed to every root child.
                        if ((slots and 0xffL) < 128L) {
                            val entryIndex = (group shl 3) + j
                            val key = keys[entryIndex]
                            val entry = values[entryIndex] as androidx.collection.MutableObjectList<androidx.compose.ui.input.pointer.Node>
                            val children = root.children
                            val childCount = children.size
                            if (childCount > 0) {
                                val content = children.content
                                var k = 0
                                do {
                                    (content[k] as androidx.compose.ui.input.pointer.Node).removeInvalidPointerIdsAndChanges(key, entry)
                                    k++
                                } while (k < childCount)
                            }
                        }
                        slots = slots shr 8
                    }
                    if (count != 8) return
                }
                if (group == lastGroup) return
                group++
            }
        }
    }

    fun build2(): com.google.android.datatransport.runtime.TransportContext {
        var s = ""
        // Every missing required field is collected, so a single exception names them all.
        if (tertiary == null) s = "$s backendName"
        if (secondary == null) s = "$s priority"
        if (s.isEmpty()) return com.google.android.datatransport.runtime.TransportContext.builder().setBackendName(
            tertiary as String,
        ).setExtras(primary as ByteArray?).setPriority(
            secondary as com.google.android.datatransport.Priority,
        ).build()
        throw IllegalStateException("Missing required properties:$s")
    }

    fun buildMultipartBody(): okhttp3.MultipartBody {
        val list = tertiary as ArrayList<okhttp3.MultipartBody.Part>
        // At least one part is required. An empty builder fails here instead of producing an empty
        // body.
        if (list.isEmpty()) throw IllegalStateException(
            "Multipart body must have at least one part."
        )
        return okhttp3.MultipartBody.Builder(
            (primary as okio.ByteString).utf8(),
        ).setType(secondary as okhttp3.MediaType).apply {
            list.forEach { addPart(it) } }.build()
    }

    companion object {
        @JvmStatic
        fun errorResult(): ApiFailure =
            ApiFailure(ApiError.UNKNOWN)

        @JvmStatic
        fun buildDrmSession(drmConfiguration: androidx.media3.common.MediaItem.DrmConfiguration): androidx.media3.exoplayer.drm.DefaultDrmSessionManager {
            val dataSourceFactory = androidx.media3.datasource.DefaultHttpDataSource.Factory()
            val licenseUri = drmConfiguration.licenseUri
            val callback = androidx.media3.exoplayer.drm.HttpMediaDrmCallback(licenseUri?.toString(), drmConfiguration.forceDefaultLicenseUri, dataSourceFactory)
            for (entry in drmConfiguration.licenseRequestHeaders.entries) {
                val key = entry.key as String
                val value = entry.value as String
                // Headers are written under the callback's map lock, since the callback may read
                // them from another thread.
                callback.setKeyRequestProperty(key, value)
            }
            val keyRequestParameters = HashMap<String, String>()
            val uuid = drmConfiguration.scheme
            val multiSession = drmConfiguration.multiSession
            val playClearContentWithoutKey = drmConfiguration.playClearContentWithoutKey
            val trackTypes = com.google.common.primitives.Ints.toArray(drmConfiguration.forcedSessionTrackTypes)
            for (trackType in trackTypes) {
                // Only track types 1 and 2 are accepted.
                androidx.media3.common.util.Assertions.checkArgument(trackType == 2 || trackType == 1)
            }
            val manager = androidx.media3.exoplayer.drm.DefaultDrmSessionManager.Builder().setUuidAndExoMediaDrmProvider(
                uuid, androidx.media3.exoplayer.drm.FrameworkMediaDrm.DEFAULT_PROVIDER).setKeyRequestParameters(keyRequestParameters).setMultiSession(multiSession)
                .setUseDrmSessionsForClearContent(*trackTypes.clone()).setPlayClearSamplesWithoutKeys(playClearContentWithoutKey).setSessionKeepaliveMs(300000L).build(callback)
            val keySetId = drmConfiguration.keySetId
            // The key set id is copied, so later changes to the configuration's array do not reach
            // the manager.
            val offlineKeySetId = keySetId?.copyOf()
            // The mode and offline key set can only be set while the manager holds no sessions.
            manager.setMode(0, offlineKeySetId)
            return manager
        }
    }
}
