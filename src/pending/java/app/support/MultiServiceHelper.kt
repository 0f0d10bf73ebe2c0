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
import app.school.GetDefaultSchoolIdUseCase
import app.school.GetSchoolsUseCase
import app.model.School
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

class MultiServiceHelper : ph.a_2, ri.d_2, androidx.viewbinding.ViewBinding, u2.i_2 {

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

    constructor(source: v4.c_2, destination: v4.c_2, logger: w4.a_2) {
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

    constructor(context: Context, logger: w4.a_2) {
        this.variant = 10
        this.primary = context
        this.secondary = logger
    }

    constructor(instanceName: String?, onSdkInstanceCaptured: U.s0_2) {
        this.variant = 16
        this.tertiary = instanceName
        this.primary = onSdkInstanceCaptured
        this.secondary = AtomicReference<Any?>(null)
    }

    constructor(rootCoordinates: B0.o_2) {
        this.variant = 14
        this.primary = rootCoordinates
        this.secondary = x0.f_2()
        val pointerNodes = x.z_2()
        pointerNodes.a = x.S_2.a
        pointerNodes.b = x.r_2.a
        pointerNodes.c = y.a_2.c
        pointerNodes.d(x.S_2.f(10))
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
        rh.q_2.a(key.size)
        val spec = SecretKeySpec(key, "AES")
        this.primary = spec
        val cipher = rh.k_2.e.a("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, spec)
        val firstSubKey = Ff.a_2.d(cipher.doFinal(ByteArray(16)))
        this.secondary = firstSubKey
        this.tertiary = Ff.a_2.d(firstSubKey)
    }

    constructor(variant: Int) {
        this.variant = variant
        when (variant) {
            6 -> {}
            8 -> {
                this.primary = com.launchdarkly.sdk.android.E_2.a
                this.secondary = com.launchdarkly.sdk.android.E_2.b
                this.tertiary = com.launchdarkly.sdk.android.E_2.c
            }
            9 -> {
                // A random UUID is used as the multipart boundary for this builder.
                val boundary = UUID.randomUUID().toString()
                this.primary = n7.m_2.x(boundary)
                this.secondary = ul.F_2.e
                this.tertiary = ArrayList<ul.E_2>()
            }
            17 -> this.secondary = ArrayList<B4.h_2>()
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

    constructor(extractorsFactory: C2.s_2) {
        this.variant = 12
        this.primary = extractorsFactory
    }

    constructor(codec: MediaCodec) {
        this.variant = 7
        this.primary = codec
        // Before API 21 buffers are reached through these arrays. From 21 on, s() and u() ask the
        // codec per index.
        if (l2.x_2.a < 21) {
            this.secondary = codec.inputBuffers
            this.tertiary = codec.outputBuffers
        }
    }

    fun notifyListeners(event: gd.o_2, isInBounds: Boolean): Boolean {
        val f = secondary as x0.f_2
        val o1 = primary as B0.o_2
        val a1 = f.a(event.I as x.s_2, o1, event, isInBounds)
        if (!a1) {
            return false
        }
        val children = f.a
        var dispatched = false
        val childCount = children.I
        if (childCount > 0) {
            val content = children.G
            var index = 0
            do {
                // The call comes before || so every child gets the event even after one has
                // already reported dispatch. Line 223 relies on the same order for cleanup.
                dispatched = (content[index] as x0.e_2).f(event, isInBounds) || dispatched
            } while (++index < childCount)
        }
        var cleaned = false
        val cleanCount = children.I
        if (cleanCount > 0) {
            val content = children.G
            var index = 0
            do {
                cleaned = (content[index] as x0.e_2).e(event) || cleaned
            } while (++index < cleanCount)
        }
        // This runs after all children have been dispatched to and cleaned up.
        f.b(event)
        return cleaned || dispatched
    }

    suspend fun migrateStorage() {
        // Identical storage names mean source and destination are the same, so nothing moves.
        if ((primary as v4.c_2).a == (secondary as v4.c_2).a) {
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

    fun getOrCreateInstance(): yd.d_2? {
        val reference = secondary as AtomicReference<yd.d_2?>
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
                val registry = sd.b_2.a
                val registered = synchronized(registry) {
                    // A null name falls back to the default core name, in both this lookup and the
                    // fetch at line 259.
                    val name = (tertiary as String?) ?: "_dd.sdk_core.default"
                    ((registry.I as LinkedHashMap<String, Any?>)[name] as yd.d_2?) != null
                }
                // Nothing is cached when no instance is registered, so a later call tries again.
                if (!registered) {
                    return null
                }
                val instance = sd.b_2.a(tertiary as String?)
                reference.set(instance)
                (primary as Function1<Any?, Any?>).invoke(instance)
                return instance
            }
        }
        // A cached instance that is no longer active is dropped
        val active = (existing as? yd.c_2)?.s()?.c?.get()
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
        if (!response.a.j()) return errorResult()
        val document = response.b as JSONAPIDocument<List<FormsResponseDTO>>?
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
        return ApiSuccess<Any?, ApiFailure>(FormsPage(totalPages, forms))
    }

    fun getInputPosition(): Long {
        val input = tertiary as C2.l?
        return input?.J ?: -1L
    }

    suspend fun fetchFormElements(formId: String): Any {
        val response = try {
            (primary as FormsApi).getFormElements(formId, "element_choices")
        } catch (_: Exception) {
            return errorResult()
        }
        if (!response.a.j()) return errorResult()
        val document = response.b as JSONAPIDocument<List<FormElementDTO>>?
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
        return ApiSuccess<Any?, ApiFailure>(elements)
    }

    fun logError(e: Exception) {
        val logger = tertiary as q.j_2
        logger.E("Caught unexpected error from EventHandler: $e")
        logger.r(ri.j_2(e, 0), "Stack trace: {}")
        reportError(e)
    }

    fun selectExtractor(
        dataReader: n2.f_2, uri: Uri,
        responseHeaders: Map<*, *>,
        position: Long, length: Long, output: C2.r_2,
    ) {
        val input = C2.l(dataReader, position, length)
        tertiary = input
        // Once an extractor is chosen, later calls only swap in the new input.
        if (secondary != null) return

        val extractors = (primary as C2.s_2).g(uri, responseHeaders)
        eh.r_2.d(extractors.size, "expectedSize")
        val sniffFailures = eh.F_2(extractors.size)
        // A single candidate is used without sniffing.
        if (extractors.size == 1) {
            secondary = extractors[0]
        } else {
            for (extractor in extractors) {
                try {
                    if (extractor.c(input)) {
                        secondary = extractor
                        break
                    }
                    // Each rejection is recorded so the failure message at line 499 can report it.
                    sniffFailures.e(extractor.j())
                } catch (_: EOFException) {
                    // The next extractor is tried
                } finally {
                    // After a sniff either an extractor was found or the read position is back at
                    // the start. The peek position is reset so the next extractor sniffs from the
                    // same bytes.
                    l2.a_2.j(secondary != null || input.J == position)
                    input.L = 0
                }
            }
            if (secondary == null) {
                val names = StringBuilder()
                C2.o_2(", ", 8).c(names, eh.r_2.u(eh.I_2.t(extractors), tg.j_2(1)).iterator())
                val message = "None of the available extractors (" + names.toString() + ") could read the stream."
                val failures = sniffFailures.i()
                val exception = UnrecognizedInputFormatException(message, null, false, 1)
                eh.I_2.s(failures)
                throw exception
            }
        }
        (secondary as C2.p_2).d(output)
    }

    suspend fun removeEventBatch(): Any {
        val result = (primary as GetSchoolsUseCase).execute()
        if (result !is Success<*>) {
            return Failure()
        }
        val schools = result.data as List<School>
        val defaultSchoolId = (secondary as GetDefaultSchoolIdUseCase).execute().first()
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
    suspend fun transferValue(key: z4.e_2) {
        val destination = secondary as v4.c_2
        try {
            val value = (primary as v4.c_2).a(key) ?: return
            if (destination.a(key) == null) {
                try {
                    destination.f(key, value)
                } catch (e: Exception) {
                    (tertiary as w4.a_2).a("can't write destination " + key + ": " + e.message)
                    return
                }
            }
            (primary as v4.c_2).d.edit().remove(key.G).apply()
        } catch (e: Exception) {
            (tertiary as w4.a_2).a("can't move " + key + ": " + e.message)
        }
    }

    suspend fun migrateAllKeys() {
        transferValue(z4.e_2.PREVIOUS_SESSION_ID)
        transferValue(z4.e_2.LAST_EVENT_TIME)
        transferValue(z4.e_2.LAST_EVENT_ID)
        transferValue(z4.e_2.OPT_OUT)
        transferValue(z4.e_2.Events)
        transferValue(z4.e_2.APP_VERSION)
        transferValue(z4.e_2.APP_BUILD)
        val logger = tertiary as w4.a_2
        val destination = secondary as v4.c_2
        val source = primary as v4.c_2
        try {
            val sourceKey = "amplitude.events.file.index." + source.a
            val destinationKey = "amplitude.events.file.index." + destination.a
            val sourcePreferences = source.d
            // The index is copied only if the source has it, and the source entry is removed only
            // after the destination commit did not throw.
            if (sourcePreferences.contains(sourceKey)) {
                val fileIndex = sourcePreferences.getLong(sourceKey, -1L)
                try {
                    destination.d.edit().putLong(destinationKey, fileIndex).commit()
                } catch (e: Exception) {
                    logger.a("can't write file index: " + e.message)
                    return
                }
                sourcePreferences.edit().remove(sourceKey).commit()
            }
        } catch (e: Exception) {
            logger.a("can't move file index: " + e.message)
        }
    }

    suspend fun moveEventFiles() {
        try {
            (primary as v4.c_2).e()
            val files = (primary as v4.c_2).b() as List<String>
            if (files.isEmpty()) {
                return
            }
            for (path in files) {
                val file = File(path)
                var target = File(path.replace((primary as v4.c_2).a, (secondary as v4.c_2).a))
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
                    (tertiary as w4.a_2).a("can't rename " + file + " to " + target + ": " + e.message)
                }
            }
        } catch (e: Exception) {
            (tertiary as w4.a_2).a("can't move event files: " + e.message)
        }
    }

    /**
     * Errors thrown by the handler's own onError are logged here, so they never reach the
     * executor.
     */
    fun reportError(e: Exception) {
        try {
            (secondary as ri.d_2).i(e)
        } catch (eh: Throwable) {
            val logger = tertiary as q.j_2
            logger.E("Caught unexpected error from EventHandler.onError(): $eh")
            logger.r(ri.j_2(e, 0), "Stack trace: {}")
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
        if (!response.a.j()) return errorResult()
        // A successful status with an empty body is still treated as an error. submitForm and
        // verifyOtp follow the same rule.
        return ApiSuccess<Any?, ApiFailure>(
            response.b ?: return errorResult()
        )
    }

    fun setBackendName(s: String?) {
        tertiary = s ?: throw NullPointerException("Null backendName")
    }

    fun updateSessionId(deviceId: String?) {
        primary = deviceId
        for (h in secondary as ArrayList<B4.h_2>) {
            val connector = (h as u4.a_2).G
                ?: throw UninitializedPropertyAccessException("lateinit property connector has not been initialized")
            val tc = connector.a
            // The read lock only covers reading the current identity. The replacement at line 638
            // is built from that snapshot outside the lock.
            val lock = (tc.H as ReentrantReadWriteLock).readLock()
            lock.lock()
            val contextIdentity = try {
                tc.I as m4.b_2
            } finally {
                lock.unlock()
            }
            // Only the device id changes. The other two identity fields are carried over.
            // setTagSession at line 655 does the same for the user id.
            tc.t(m4.b_2(contextIdentity.a, deviceId, contextIdentity.c))
        }
    }

    fun setTagSession(userId: String?) {
        tertiary = userId
        for (h in secondary as ArrayList<B4.h_2>) {
            val connector = (h as u4.a_2).G
                ?: throw UninitializedPropertyAccessException("lateinit property connector has not been initialized")
            val tc = connector.a
            val lock = (tc.H as ReentrantReadWriteLock).readLock()
            lock.lock()
            val contextIdentity = try {
                tc.I as m4.b_2
            } finally {
                lock.unlock()
            }
            tc.t(m4.b_2(userId, contextIdentity.b, contextIdentity.c))
        }
    }

    fun registerNetworkCallback() {
        val connectivityManager = (primary as Context)
            .getSystemService("connectivity") as ConnectivityManager
        val request = NetworkRequest.Builder()
            .addCapability(12)
            .build()
        val callback = c5.a_2(3, this)
        connectivityManager.registerNetworkCallback(request, callback)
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
        if (!b1.a.j()) return errorResult()
        return ApiSuccess<Any?, ApiFailure>(
            b1.b as SubmitFormResponse? ?: return errorResult()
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
        if (!b1.a.j()) return errorResult()
        val body = b1.b as OTPVerificationResponseDTO? ?: return errorResult()
        return ApiSuccess<Any?, ApiFailure>(
            OtpVerification(body.success.orFalse())
        )
    }

    override fun a(bundle: Bundle) {
        (primary as MediaCodec).setParameters(bundle)
    }

    override fun b() {
        val codec = primary as MediaCodec
        // Cached buffer arrays are dropped so they are not used after release.
        secondary = null
        tertiary = null
        try {
            val sdkInt = l2.x_2.a
            // Only on API 30 through 32 is the codec stopped before release. release() runs even
            // if stop throws.
            if (sdkInt >= 30 && sdkInt < 33) codec.stop()
        } finally {
            codec.release()
        }
    }

    override fun c(index: Int, info: o2.b_2, timeUs: Long, flags: Int) {
        val cryptoInfo = info.i
        (primary as MediaCodec).queueSecureInputBuffer(index, 0, cryptoInfo, timeUs, flags)
    }

    override fun d(comment: String) {
        // Each handler callback runs on the executor. Its exceptions are logged and reported, not
        // rethrown.
        post(Runnable {
            try {
                (secondary as ri.d_2).d(comment)
            } catch (e: Exception) {
                logError(e)
            }
        })
    }

    override fun e(index: Int, size: Int, timeUs: Long, flags: Int) {
        (primary as MediaCodec).queueInputBuffer(index, 0, size, timeUs, flags)
    }

    override fun f() {
        post(Runnable {
            try {
                (secondary as ri.d_2).f()
            } catch (e: Exception) {
                logError(e)
            }
        })
    }

    override fun flush() {
        (primary as MediaCodec).flush()
    }

    override fun g(listener: A2.n_2, handler: Handler) {
        val frameListener = u2.a_2(this, listener, 1)
        (primary as MediaCodec).setOnFrameRenderedListener(frameListener, handler)
    }

    override fun getRoot(): View {
        return when (variant) {
            4 -> primary as ConstraintLayout
            else -> primary as View
        }
    }

    override fun h(): MediaFormat =
        (primary as MediaCodec).outputFormat

    override fun i(e: Exception) {
        post(Runnable { reportError(e) })
    }

    override fun j() {
        post(Runnable {
            try {
                (secondary as ri.d_2).j()
            } catch (e: Exception) {
                logError(e)
            }
        })
    }

    override fun k(): Int =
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
    override fun l(data: ByteArray, outputLength: Int): ByteArray {
        if (outputLength > 16) throw InvalidAlgorithmParameterException("outputLength too large, max is 16 bytes")
        val cipher = rh.k_2.e.a("AES/ECB/NoPadding") as Cipher
        cipher.init(Cipher.ENCRYPT_MODE, primary as SecretKeySpec)
        // max(1, ...) keeps one block for empty data, which then becomes a single padded block of
        // 0x80 followed by zeros.
        val iterations = max(1, ceil(data.size / 16.0).toInt())
        // A full final block is XORed with the first subkey. Only a short or empty final block is
        // padded and XORed with the second subkey.
        val lastBlock: ByteArray = if (iterations * 16 == data.size) {
            G5.m0_2.E((iterations - 1) * 16, 0,
                16, data, secondary as ByteArray)
        } else {
            val remainder = Arrays.copyOfRange(data, (iterations - 1) * 16, data.size)
            if (remainder.size < 16) {
                val padded = Arrays.copyOf(remainder, 16)
                // The padding is one 0x80 byte followed by zeros, filling the block up to 16
                // bytes.
                padded[remainder.size] = 0x80.toByte()
                G5.m0_2.F(padded, tertiary as ByteArray)
            } else throw IllegalArgumentException("x must be smaller than a block.")
        }

        // The chain starts from an all-zero block, and each earlier block is XORed into the
        // previous ciphertext before it is encrypted.
        var x = ByteArray(16)
        for (block in 0 until iterations - 1) {
            val encrypted = cipher.doFinal(
                G5.m0_2.E(
                    0,
                    block * 16,
                    16,
                    x,
                    data,
                )
            )
            x = encrypted
        }

        val mAC = cipher.doFinal(G5.m0_2.F(lastBlock, x))
        // The MAC is cut to outputLength. Line 791 rejects anything above 16, so this never pads.
        return Arrays.copyOf(mAC, outputLength)
    }

    override fun m(info: MediaCodec.BufferInfo): Int {
        while (true) {
            val codec = primary as MediaCodec
            val outputBufferIndex = codec.dequeueOutputBuffer(info, 0L)
            // -3 is MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED. Before API 21 the cached output array
            // is refreshed, and the loop keeps dequeuing until a real index or another status
            // arrives.
            if (outputBufferIndex == -3 && l2.x_2.a < 21) {
                tertiary = codec.outputBuffers
            }
            if (outputBufferIndex != -3) return outputBufferIndex
        }
    }

    override fun n(renderTimeNs: Long, index: Int) {
        (primary as MediaCodec).releaseOutputBuffer(index, renderTimeNs)
    }

    override fun o(index: Int, render: Boolean) {
        (primary as MediaCodec).releaseOutputBuffer(index, render)
    }

    override fun p(scalingMode: Int) {
        (primary as MediaCodec).setVideoScalingMode(scalingMode)
    }

    override fun q(event: String, message: ri.k_2) {
        post(Runnable {
            try {
                (secondary as ri.d_2).q(event, message)
            } catch (e: Exception) {
                logError(e)
            }
        })
    }

    override fun s(index: Int): ByteBuffer? {
        return if (l2.x_2.a >= 21) {
            (primary as MediaCodec).getInputBuffer(index)
        } else {
            (secondary as Array<ByteBuffer>)[index]
        }
    }

    override fun t(surface: Surface) {
        (primary as MediaCodec).setOutputSurface(surface)
    }

    override fun u(index: Int): ByteBuffer? {
        return if (l2.x_2.a >= 21) {
            (primary as MediaCodec).getOutputBuffer(index)
        } else {
            (tertiary as Array<ByteBuffer>)[index]
        }
    }

    fun addFormPart(name: String, value: String) {
        val part = ih.b_2.e(
            name, null,
            Dl.d_2.l(value, null),
        )
        (tertiary as ArrayList<ul.E_2>).add(part)
    }

    fun putAllKeys(
        pointerId: Long,
        nodes: List<*>,
        prune: Boolean,
    ) {
        val root = secondary as x0.f_2
        val pointerNodes = tertiary as x.z_2

        // Clear the pointer map before it is filled again
        pointerNodes.e = 0
        val metadata = pointerNodes.a
        if (metadata !== x.S_2.a) {
            h4.e_2.F(metadata)
            val meta = pointerNodes.a
            val capacity = pointerNodes.d
            val slot = capacity shr 3
            val sentinel = 255L shl ((capacity and 7) shl 3)
            meta[slot] = (meta[slot] and sentinel.inv()) or sentinel
        }
        h4.e_2.D(0, pointerNodes.d, null, pointerNodes.c)
        // The remaining growth budget is recalculated from the capacity now that the map is empty.
        pointerNodes.f = x.S_2.c(pointerNodes.d) - pointerNodes.e

        var parent: x0.f_2 = root
        var matchExisting = true
        for (index in 0 until nodes.size) {
            val modifierNode = nodes[index] as g0.k_2

            // Nodes are matched down the existing tree only until the first miss. From there on
            // every node is new and is appended under the last parent.
            if (matchExisting) {
                val children = parent.a
                val childCount = children.I
                var match: x0.e_2? = null
                if (childCount > 0) {
                    val content = children.G
                    var i = 0
                    do {
                        val child = content[i] as x0.e_2
                        if (child.b == modifierNode) {
                            match = child
                            break
                        }
                        i++
                    } while (i < childCount)
                }
                if (match != null) {
                    // A reused node is marked and gets the pointer id, so it is tracked again in
                    // this pass.
                    match.h = true
                    match.c.b(pointerId)
                    var pointerList = pointerNodes.b(pointerId)
                    if (pointerList == null) {
                        pointerList = x.D_2()
                        pointerNodes.e(pointerId, pointerList)
                    }
                    (pointerList as x.D_2).a(match)
                    parent = match
                    continue
                }
                matchExisting = false
            }

            val newNode = x0.e_2(modifierNode)
            newNode.c.b(pointerId)
            var pointerList = pointerNodes.b(pointerId)
            if (pointerList == null) {
                pointerList = x.D_2()
                pointerNodes.e(pointerId, pointerList)
            }
            (pointerList as x.D_2).a(newNode)
            parent.a.b(newNode)
            parent = newNode
        }

        if (prune) {
            val keys = pointerNodes.b
            val values = pointerNodes.c
            val meta = pointerNodes.a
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
                            val entry = values[entryIndex] as x.D_2
                            val children = root.a
                            val childCount = children.I
                            if (childCount > 0) {
                                val content = children.G
                                var k = 0
                                do {
                                    (content[k] as x0.e_2).g(key, entry)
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

    fun build2(): tf.i_2 {
        var s = ""
        // Every missing required field is collected, so a single exception names them all.
        if (tertiary == null) s = "$s backendName"
        if (secondary == null) s = "$s priority"
        if (s.isEmpty()) return tf.i_2(
            tertiary as String,
            primary as ByteArray?,
            secondary as qf.d_2,
        )
        throw IllegalStateException("Missing required properties:$s")
    }

    fun buildMultipartBody(): ul.F_2 {
        val list = tertiary as ArrayList<ul.E_2>
        // At least one part is required. An empty builder fails here instead of producing an empty
        // body.
        if (list.isEmpty()) throw IllegalStateException(
            "Multipart body must have at least one part."
        )
        return ul.F_2(
            primary as Jl.n_2,
            secondary as ul.D_2,
            vl.c_2.y(list),
        )
    }

    companion object {
        @JvmStatic
        fun errorResult(): ApiFailure =
            ApiFailure(ApiError.UNKNOWN)

        @JvmStatic
        fun buildDrmSession(drmConfiguration: i2.v_2): s2.f_2 {
            val dataSourceFactory = A.s0_2(10, false)
            val licenseUri = drmConfiguration.b
            val callback = B2.c_2(licenseUri?.toString(), drmConfiguration.f, dataSourceFactory)
            for (entry in drmConfiguration.c.entries) {
                val key = entry.key as String
                val value = entry.value as String
                // Headers are written under the callback's map lock, since the callback may read
                // them from another thread.
                synchronized(callback.e as HashMap<String, String>) {
                    (callback.e as HashMap<String, String>).put(key, value)
                }
            }
            val keyRequestParameters = HashMap<String, String>()
            val uuid = drmConfiguration.a
            val multiSession = drmConfiguration.d
            val playClearContentWithoutKey = drmConfiguration.e
            val trackTypes = Dl.d_2.J(drmConfiguration.g)
            for (trackType in trackTypes) {
                // Only track types 1 and 2 are accepted.
                l2.a_2.e(trackType == 2 || trackType == 1)
            }
            val manager = s2.f_2(
                uuid, callback, keyRequestParameters, multiSession,
                trackTypes.clone(), playClearContentWithoutKey, eg.w_2(19), 300000L,
            )
            val keySetId = drmConfiguration.h
            // The key set id is copied, so later changes to the configuration's array do not reach
            // the manager.
            val offlineKeySetId = keySetId?.copyOf()
            // The mode and offline key set can only be set while the manager holds no sessions.
            l2.a_2.j(manager.m.isEmpty())
            manager.v = 0
            manager.w = offlineKeySetId
            return manager
        }
    }
}
