@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.documents.bridge

import androidx.core.view.accessibility.AccessibilityViewCommand as ViewCommand
import android.media.AudioAttributes
import android.net.Uri
import android.os.SystemClock
import android.support.v4.media.session.b_2
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import api.RemoteClient
import androidx.media3.common.AudioAttributes.Api29 as AudioAttributesApi29
import androidx.media3.common.AudioAttributes.Api32 as AudioAttributesApi32
import androidx.media3.common.AudioAttributes as PlaybackAudioAttributes
import auth.GetAuthUserUseCase
import androidx.viewbinding.ViewBinding as RootViewProvider
import app.serialization.BooleanExtKt as BooleanExt
import callbacks.ScheduleCallback
import com.branelor.materials.documents.provider.repository.remote.api.models.DocumentDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.FileSearchResponse
import com.branelor.materials.documents.provider.repository.remote.api.models.InodeDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.ParentDirectoryDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.SearchDirectoryDTO
import com.branelor.materials.documents.provider.repository.remote.api.models.SingleFolderResponse
import com.bumptech.glide.c_2
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.crypto.tink.shaded.protobuf.ByteString
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams as ChildLayoutParams
import com.google.crypto.tink.Aead
import com.google.crypto.tink.CryptoFormat
import com.google.crypto.tink.Registry as CryptoRegistry
import com.google.crypto.tink.Util as KeysetInfoUtil
import crypto.PrefixKey
import crypto.PrimitiveEntry
import crypto.PrimitiveWrapper
import crypto.RemoteService
import app.documents.model.Directory
import app.documents.model.DirectoryPath
import app.documents.model.Document as Document2
import app.documents.model.DocumentOwner
import drawing.CanvasTransform
import encoding.EventTransformer
import enums.EnumOrdinals
import app.core.MultiHelper as FlagSetBuilder
import geometry.PackedOffset
import geometry.PackedSize
import androidx.appcompat.widget.MenuItemHoverListener as ItemHoverListener
import com.google.firebase.inject.Provider as InstanceProvider
import androidx.core.view.WindowInsetsCompat as InsetsCompat
import androidx.core.view.OnApplyWindowInsetsListener as OnApplyInsetsListener
import com.google.crypto.tink.KeysetReader
import com.google.crypto.tink.proto.EncryptedKeyset
import com.google.crypto.tink.proto.KeyData.KeyMaterialType
import com.google.crypto.tink.proto.KeyStatusType
import com.google.crypto.tink.proto.KeyTemplate
import com.google.crypto.tink.proto.Keyset
import com.google.crypto.tink.proto.Keyset.Builder as KeysetBuilder
import com.google.crypto.tink.proto.Keyset.Key as KeysetKey
import com.google.crypto.tink.proto.OutputPrefixType
import app.gallery.GalleryStateFactory as LazyInitializer
import com.datadog.android.rum.RumSessionListener as SessionListener
import androidx.appcompat.view.menu.CascadingMenuPopup as CascadingPopup
import android.view.MenuItem as MenuEntry
import androidx.appcompat.view.menu.MenuBuilder as MenuModel
import androidx.appcompat.view.menu.CascadingMenuPopup.CascadingMenuInfo as PopupInfo
import app.result.AnyApiResult as NetworkResult
import app.result.ApiSuccess as NetworkSuccess
import app.result.ResultUtils as ResultExtensions
import androidx.media3.common.util.Util
import remote.CalendarRemoteDataSource
import app.remotedata.RemoteDataSource
import app.result.Outcome.Failure as DataError
import app.result.Outcome as DataResult
import app.result.Outcome.Success as DataSuccess
import sdk.VersionProvider
import com.google.firebase.sessions.SessionEvent
import shared.SharedDelegate
import sizes.SizePacking
import tasks.DispatchRunnable
import com.google.android.datatransport.Encoding
import com.google.android.datatransport.Event
import com.google.android.datatransport.Priority
import com.google.android.datatransport.TransportFactory
import com.google.android.datatransport.runtime.TransportFactoryImpl as TransportRuntimeFactory
import app.model.UserProfile as AuthUser
import app.bindings.ViewFinder
import java.io.CharConversionException
import java.io.FileNotFoundException
import java.io.IOException
import java.math.BigDecimal
import java.nio.ByteBuffer
import java.security.GeneralSecurityException
import java.security.KeyStore
import java.security.SecureRandom
import java.util.Collections
import java.util.Objects
import java.util.concurrent.ConcurrentHashMap

class MultiTypeHolder(val type: Int, var value: Any?) : SessionListener, OnApplyInsetsListener,
    CanvasTransform, RootViewProvider, ViewCommand, ItemHoverListener, app.breadcrumbs.BreadCrumbListener {

    constructor(type: Int, flag: Boolean) : this(type, null)

    constructor(listeners: Array<SessionListener>) : this(0, listeners)

    constructor(repository: MultiTypeHolder) : this(7, repository)

    constructor(remote: RemoteClient) : this(17, remote)

    /**
     * Types 5 and 24 get their value here. Every other type gets a lazy value.
     */
    constructor(type: Int) : this(type, null) {
        when (type) {
            5 -> value = FlagSetBuilder(5)
            24 -> {
                value = null
                try {
                    // The keystore is loaded with no parameters. Either failure is rethrown
                    // unchecked as IllegalStateException.
                    val keyStore = KeyStore.getInstance("AndroidKeyStore")
                    value = keyStore
                    keyStore.load(null)
                } catch (e: GeneralSecurityException) {
                    throw IllegalStateException(e)
                } catch (e: IOException) {
                    throw IllegalStateException(e)
                }
            }
            else -> {
                val buildSdkVersionProvider = VersionProvider(9)
                // PUBLICATION mode lets concurrent first reads each run the initializer, but the
                // first value stored is the one every reader sees.
                value = lazy(LazyThreadSafetyMode.PUBLICATION, LazyInitializer(16, buildSdkVersionProvider))
            }
        }
    }

    constructor(calendarRemoteDataSource: CalendarRemoteDataSource) : this(6, calendarRemoteDataSource)

    constructor(layout: FrameLayout, button: MaterialButton) : this(20, layout)

    constructor(remoteDataSource: RemoteDataSource) : this(2, remoteDataSource)

    constructor(getAuthUserUseCase: GetAuthUserUseCase) : this(13, getAuthUserUseCase)

    constructor(remoteDataSource: SharedDelegate) : this(8, remoteDataSource)

    constructor(transportFactoryProvider: InstanceProvider<TransportFactory>) : this(3, transportFactoryProvider)

    /**
     * Content type unknown, usage media. The builder calls below exist only from API 29 and 32, so
     * each is guarded by SDK level.
     */
    constructor(attributes: PlaybackAudioAttributes) : this(4, null) {
        val builder = AudioAttributes.Builder().setContentType(0).setFlags(0).setUsage(1)
        val sdkInt = Util.SDK_INT
        if (sdkInt >= 29) {
            AudioAttributesApi29.setAllowedCapturePolicy(builder, 1)
        }
        if (sdkInt >= 32) {
            AudioAttributesApi32.setSpatializationBehavior(builder, 0)
        }
        value = builder.build()
    }

    constructor(remote: RemoteService) : this(18, remote)

    override fun perform(view: View, arguments: ViewCommand.CommandArguments?): Boolean {
        val behavior = value as SwipeDismissBehavior<*>
        // The view is pushed off by its full width toward the swipe side and made transparent
        // before the listener is told. In RTL (layout direction 1) the start and end sides swap,
        // which flips the sign.
        return if (behavior.canSwipeDismissView(view)) {
            val isRtl = view.layoutDirection == 1
            val swipeDirection = behavior.swipeDirection
            view.offsetLeftAndRight(
                if (swipeDirection == 0 && isRtl || swipeDirection == 1 && !isRtl) -view.width else view.width
            )
            view.alpha = 0.0f
            val listener = behavior.listener
            if (listener != null) listener.onDismiss(view)
            true
        } else false
    }

    @Suppress("UNCHECKED_CAST")
    override fun onSessionStarted(
        sessionId: String,
        flag: Boolean
    ) {
        // Listeners are notified in array order. A throwing listener stops the rest.
        val listeners = value as Array<SessionListener>
        listeners.forEach {
            it.onSessionStarted(sessionId, flag)
        }
    }

    override fun getRoot(): View {
        // Type 20 wraps a FrameLayout. Every other type, including 21 from bind, must hold a
        // MaterialCardView.
        return when (type) {
            20 -> value as FrameLayout
            else -> value as MaterialCardView
        }
    }

    fun updateFlag(flag: Int, enabled: Boolean) {
        // A false flag adds nothing; nothing here removes a flag once set.
        val flags = value as FlagSetBuilder
        if (enabled) flags.add(flag)
    }

    override fun onApplyWindowInsets(
        view: View,
        insets: InsetsCompat
    ): InsetsCompat {
        when (type) {
            15 -> {
                val collapsingToolbarLayout = value as CollapsingToolbarLayout
                val newInsets = if (collapsingToolbarLayout.fitsSystemWindows) insets else null
                // lastInsets is written and layout requested only on a change, so repeated
                // identical insets cause no extra layout pass.
                if (!Objects.equals(collapsingToolbarLayout.lastInsets, newInsets)) {
                    collapsingToolbarLayout.lastInsets = newInsets
                    collapsingToolbarLayout.requestLayout()
                }
                // Unlike the other two branches, this one consumes system window insets, so they
                // are not passed on to children.
                return insets.consumeSystemWindowInsets()
            }
            14 -> {
                val appBarLayout = value as AppBarLayout
                val newInsets = if (appBarLayout.fitsSystemWindows) insets else null
                if (!Objects.equals(appBarLayout.lastInsets, newInsets)) {
                    appBarLayout.lastInsets = newInsets
                    // The app bar draws only when it has a status bar foreground and a positive
                    // top inset.
                    val willNotDraw =
                        !(appBarLayout.statusBarForeground != null && appBarLayout.getTopInset() > 0)
                    appBarLayout.setWillNotDraw(willNotDraw)
                    appBarLayout.requestLayout()
                }
                return insets
            }
            else -> {
                val coordinatorLayout = value as CoordinatorLayout
                if (!Objects.equals(coordinatorLayout.mLastInsets, insets)) {
                    coordinatorLayout.mLastInsets = insets
                    // The status bar background is drawn only for a positive top inset. The view
                    // skips drawing only when there is neither that nor a background.
                    val drawStatusBarBackground = insets.getSystemWindowInsetTop() > 0
                    coordinatorLayout.mDrawStatusBarBackground = drawStatusBarBackground
                    coordinatorLayout.setWillNotDraw(!drawStatusBarBackground && coordinatorLayout.background == null)
                    var impl = insets
                    if (!impl.isConsumed()) {
                        val childCount = coordinatorLayout.childCount
                        var index = 0
                        while (index < childCount) {
                            val child: View = coordinatorLayout.getChildAt(index)
                            @Suppress("UNCHECKED_CAST")
                            val behavior = (child.layoutParams as ChildLayoutParams).behavior as CoordinatorLayout.Behavior<View>?
                            if (child.fitsSystemWindows && behavior != null) {
                                impl = behavior.onApplyWindowInsets(coordinatorLayout, child, impl)
                                if (impl.isConsumed()) {
                                    break
                                }
                            }
                            index++
                        }
                    }
                    coordinatorLayout.requestLayout()
                    return impl
                }
                return insets
            }
        }
    }

    override fun onItemHoverExit(
        menu: MenuModel,
        item: MenuEntry
    ) {
        val popup = value as CascadingPopup
        // Removes only callbacks posted with this menu as token. Others stay scheduled.
        popup.mSubMenuHoverHandler.removeCallbacksAndMessages(menu)
    }

    override fun onItemHoverEnter(
        menu: MenuModel,
        item: MenuEntry
    ) {
        val popup = value as CascadingPopup
        // All pending callbacks are cleared first, so at most this one delayed dispatch is
        // pending.
        popup.mSubMenuHoverHandler.removeCallbacksAndMessages(null)
        val showingMenus = popup.mShowingMenus
        val size = showingMenus.size
        var index = -1
        for (i in 0 until size) {
            if (menu === (showingMenus[i] as PopupInfo).menu) {
                index = i
                break
            }
        }
        // A menu that is not among the showing menus gets nothing scheduled.
        if (index == -1) {
            return
        }
        val nextIndex = index + 1
        // nextInfo is null when the menu is the last one showing.
        val nextInfo = if (nextIndex < showingMenus.size) showingMenus[nextIndex] as PopupInfo else null
        // The menu is the token, so cancelPending can remove just this runnable. It runs 200 ms
        // after now on the uptime clock.
        popup.mSubMenuHoverHandler.postAtTime(
            DispatchRunnable(
                7,
                this,
                nextInfo,
                item,
                menu
            ), menu, SystemClock.uptimeMillis() + 200L
        )
    }

    fun logSessionEvent(sessionEvent: SessionEvent) {
        // Events are encoded as JSON and scheduled on the named transport with default priority.
        val factory = (value as InstanceProvider<*>).get() as TransportFactory
        val encoding = Encoding.of("json")
        val transformer = EventTransformer(5, this)
        (factory as TransportRuntimeFactory).getTransport("FIREBASE_APPQUALITY_SESSION", SessionEvent::class.java, encoding, transformer)
            .schedule(Event.ofData(sessionEvent), ScheduleCallback(29))
    }

    @Synchronized
    fun copyKeyset(): MultiTypeHolder {
        val keyset = (value as KeysetBuilder).build() as Keyset
        // The keyset is built from the builder's current state and wrapped as a type 10 holder. An
        // empty keyset is refused.
        if (keyset.getKeyCount() <= 0) throw GeneralSecurityException("empty keyset")
        return MultiTypeHolder(10, keyset)
    }

    @Suppress("UNCHECKED_CAST")
    fun <P> getPrimitive(
        cls: Class<P>
    ): P {
        val wrapper = PrimitiveWrapper.of(cls, this.value as Keyset)
        val inputClass = wrapper?.getInputPrimitiveClass()
        if (inputClass == null) {
            throw GeneralSecurityException("No wrapper found for " + cls.name)
        }
        val keyset = this.value as Keyset
        val primaryKeyId = keyset.getPrimaryKeyId()
        val iterator = keyset.getKeyList().iterator()
        var allPublic = true
        var enabledCount = 0
        var hasPrimary = false
        // Validates the keyset before any primitive is built
        while (iterator.hasNext()) {
            val key = iterator.next() as KeysetKey
            // Validation looks only at ENABLED keys; the rest are skipped without any check.
            if (key.getStatus() != KeyStatusType.ENABLED) {
                continue
            }
            if (!key.hasKeyData()) {
                throw GeneralSecurityException(String.format("key %d has no key data", key.getKeyId()))
            }
            if (key.getOutputPrefixType() == OutputPrefixType.UNKNOWN_PREFIX) {
                throw GeneralSecurityException(String.format("key %d has unknown prefix", key.getKeyId()))
            }
            if (key.getStatus() == KeyStatusType.UNKNOWN_STATUS) {
                throw GeneralSecurityException(String.format("key %d has unknown status", key.getKeyId()))
            }
            // A primary key id seen twice among enabled keys is rejected, so a keyset can have at
            // most one enabled primary.
            if (key.getKeyId() == primaryKeyId) {
                if (hasPrimary) throw GeneralSecurityException("keyset contains multiple primary keys")
                hasPrimary = true
            }
            if (key.getKeyData().getKeyMaterialType() != KeyMaterialType.ASYMMETRIC_PUBLIC) allPublic = false
            enabledCount++
        }
        if (enabledCount == 0) throw GeneralSecurityException(
            "keyset must contain at least one ENABLED key"
        )
        // A keyset with no enabled primary is allowed only when every enabled key holds public
        // asymmetric material.
        if (!hasPrimary && !allPublic) {
            throw GeneralSecurityException("keyset doesn't contain a valid primary key")
        }
        val primitiveSet = SharedDelegate(inputClass)
        for (key in keyset.getKeyList() as List<KeysetKey>) {
            // Only ENABLED keys get a primitive, so disabled or destroyed keys never reach the
            // wrapped set.
            if (key.getStatus() != KeyStatusType.ENABLED) {
                continue
            }
            val primitive = CryptoRegistry.getPrimitive(key.getKeyData().getTypeUrl(), key.getKeyData().getValue(), inputClass)
            if (key.getStatus() != KeyStatusType.ENABLED) {
                throw GeneralSecurityException("only ENABLED key is allowed")
            }
            // Each entry is keyed by a 5-byte identifier: one marker byte, then the key id
            // big-endian (ByteBuffer's default order). Key id 0x01020304 under ordinal 1 gives [1,
            // 1, 2, 3, 4]. Ordinal 3 uses the shared raw prefix, so all such keys land under one
            // identifier.
            val identifier: ByteArray = when (key.getOutputPrefixType().ordinal) {
                1 -> ByteBuffer.allocate(5).put(1.toByte()).putInt(key.getKeyId()).array()
                2 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.getKeyId()).array()
                3 -> CryptoFormat.RAW_PREFIX
                4 -> ByteBuffer.allocate(5).put(0.toByte()).putInt(key.getKeyId()).array()
                else -> throw GeneralSecurityException("unknown output prefix type")
            }
            val status = key.getStatus()
            val prefixType = key.getOutputPrefixType()
            val entry = PrimitiveEntry(primitive, identifier, status, prefixType)
            val entries = ArrayList<Any?>()
            entries.add(entry)
            val prefix = PrefixKey(entry.getIdentifier())
            val primitives = primitiveSet.primitives as ConcurrentHashMap<Any?, Any?>
            // Keys whose identifiers collide share one list. The new entry is appended after the
            // earlier ones, and each stored list is replaced rather than changed in place.
            val previous = primitives.put(prefix, Collections.unmodifiableList(entries)) as List<*>?
            if (previous != null) {
                val merged = ArrayList<Any?>()
                merged.addAll(previous)
                merged.add(entry)
                primitives.put(prefix, Collections.unmodifiableList(merged))
            }
            // The primary is chosen by key id, and only after its entry is already stored, so the
            // lookup in the next check finds it.
            if (key.getKeyId() != keyset.getPrimaryKeyId()) continue
            if (entry.status != KeyStatusType.ENABLED) throw IllegalArgumentException(
                "the primary entry has to be ENABLED"
            )
            if (primitiveSet.entriesFor(entry.getIdentifier()).isEmpty()) throw IllegalArgumentException("the primary entry cannot be set to an entry which is not held by this primitive set")
            primitiveSet.primary = entry
        }
        // The wrapper is looked up again and must accept exactly the class the set was built for.
        // Otherwise wrap() would get primitives of the wrong type.
        val setWrapper = PrimitiveWrapper.of(cls, keyset)
        val setClass = primitiveSet.primitiveClass as Class<*>
        if (setWrapper == null) throw GeneralSecurityException("No wrapper found for " + setClass.name)
        if (setWrapper.getInputPrimitiveClass() != setClass) throw GeneralSecurityException("Wrong input primitive class, expected ${setWrapper.getInputPrimitiveClass()}, got $setClass")
        return setWrapper.wrap(primitiveSet) as P
    }

    fun setBounds(left: Float, top: Float, right: Float, bottom: Float) {
        val drawContext = value as SharedDelegate
        val canvas = drawContext.canvas()
        // The insets shrink the drawing size and move the origin by (left, top). 100x50 with
        // insets 10, 5, 10, 5 gives 80x40. The negated ">= 0" test also rejects NaN.
        val newSize = SizePacking.pack(
            PackedSize.width(drawContext.getSize()) - (right + left),
            PackedSize.height(drawContext.getSize()) - (bottom + top)
        )
        if (!(PackedSize.width(newSize) >= 0.0f) || !(PackedSize.height(newSize) >= 0.0f)) {
            throw IllegalArgumentException("Width and height must be greater than or equal to zero")
        }
        drawContext.setSize(newSize)
        canvas.translate(left, top)
    }

    /**
     * Translating to the pivot, scaling, then translating back keeps the pivot fixed. With pivot
     * (10,10) and scale 2, (10,10) stays put and (11,10) moves to (12,10).
     */
    fun rotateAroundPivot(scaleX: Float, scaleY: Float, pivot: Long) {
        val canvas = (value as SharedDelegate).canvas()
        canvas.translate(PackedOffset.x(pivot), PackedOffset.y(pivot))
        canvas.scale(scaleX, scaleY)
        canvas.translate(-PackedOffset.x(pivot), -PackedOffset.y(pivot))
    }

    fun panBy(
        dx: Float,
        dy: Float
    ) {
        (value as SharedDelegate).canvas().translate(dx, dy)
    }

    suspend fun fetchResult(query: String): DataResult<Document2> {
        val response = ((value as MultiTypeHolder).value as SharedDelegate).fetch(query) as NetworkResult
        // A response flagged by this check becomes a DataError with no body. Any other response
        // must be a NetworkSuccess, or the cast throws ClassCastException.
        if (b_2.C(response)) {
            return DataError()
        }
        val body = (response as NetworkSuccess<*>).data
        return DataSuccess(body as Document2)
    }

    suspend fun buildAuthenticatedUrl(url: String, isPublic: Boolean): String {
        val builder = Uri.parse(url).buildUpon()
        // Public files and empty URLs come back reparsed but without a token.
        if (isPublic || url.length <= 0) {
            return builder.build().toString()
        }
        val useCase = value as GetAuthUserUseCase
        val authUser = ResultExtensions.valueOrNull(useCase.execute()) as AuthUser?
        builder.appendQueryParameter("jwt", authUser?.accessToken ?: "")
        return builder.build().toString()
    }

    suspend fun toDocumentItem(dto: DocumentDTO?, isFolder: Boolean?): Document2 {
        return Document2(
            id = c_2.A(dto?.id),
            name = dto?.filename ?: "Unknown",
            createdAt = dto?.createdAt ?: "",
            updatedAt = dto?.updatedAt ?: "",
            downloadUrl = buildAuthenticatedUrl(dto?.downloadUrl ?: "", BooleanExt.orFalse(dto?.isFilePublic)),
            previewUrl = buildAuthenticatedUrl(dto?.downloadUrl ?: "", BooleanExt.orFalse(dto?.isFilePublic)),
            mimeType = dto?.mimeType?.ifEmpty { null } ?: dto?.mimeGroup ?: "",
            owner = DocumentOwner(
                arn = dto?.owner?.arn ?: "",
                avatar = dto?.owner?.avatar ?: "",
                email = dto?.owner?.email ?: "",
                name = dto?.owner?.name ?: ""
            ),
            groups = dto?.groupNames?.joinToString() ?: "",
            size = dto?.size ?: "",
            childrenCount = c_2.z(dto?.childrenCount),
            isFolder = isFolder ?: (dto?.mimeGroup == "dir")
        )
    }

    suspend fun toInodeItem(inodeDTO: InodeDTO?, isDirectory: Boolean): Document2 {
        return Document2(
            id = c_2.A(inodeDTO?.id),
            name = inodeDTO?.filename ?: "Unknown",
            downloadUrl = buildAuthenticatedUrl(
                inodeDTO?.downloadUrl ?: "",
                BooleanExt.orFalse(inodeDTO?.isFilePublic)
            ),
            mimeType = inodeDTO?.metadata?.mimeType ?: "",
            owner = DocumentOwner(
                name = inodeDTO?.owner?.name ?: ""
            ),
            groups = inodeDTO?.groups?.joinToString() ?: "",
            size = (inodeDTO?.metadata?.fileSize?.toDouble() ?: BigDecimal.ZERO.toDouble()).let { bytes ->
                when {
                    // Sizes use binary units with one decimal place, but kB has none. 1536 bytes
                    // gives "2 kB", 5242880 gives "5.0 MB", and 512 gives "512.0 bytes". The
                    // decimal separator follows the default locale.
                    bytes >= 1024 * 1024 * 1024 -> String.format(
                        "%.1f GB",
                        bytes / (1024 * 1024 * 1024)
                    )

                    bytes >= 1024 * 1024 -> String.format("%.1f MB", bytes / (1024 * 1024))
                    bytes >= 1024 -> String.format("%.0f kB", bytes / 1024)
                    else -> bytes.toString() + " bytes"
                }
            },
            childrenCount = c_2.z(inodeDTO?.childrenCount),
            isFolder = isDirectory
        )
    }

    suspend fun toSearchResults(searchResult: SearchDirectoryDTO?): Directory {
        val inodes = searchResult?.inodes
        return Directory(
            directories = inodes?.filter { it.mimeGroup == "dir" }
                ?.map { toInodeItem(it, true) } ?: emptyList(),
            files = inodes?.filter { it.mimeGroup != "dir" }
                ?.map { toInodeItem(it, false) } ?: emptyList()
        )
    }

    suspend fun toFileSearchResults(searchResult: FileSearchResponse?): Directory {
        return Directory(
            files = searchResult?.results?.map { file ->
                Document2(
                    name = file.fileName ?: "Unknown",
                    downloadUrl = buildAuthenticatedUrl(
                        file.url ?: "",
                        BooleanExt.orFalse(file.isFilePublic)
                    ),
                    previewUrl = buildAuthenticatedUrl(
                        file.url ?: "",
                        BooleanExt.orFalse(file.isFilePublic)
                    ),
                    mimeType = file.fileExtension ?: "",
                    size = file.fileSize ?: "",
                    isFolder = false
                )
            } ?: emptyList()
        )
    }

    @Synchronized
    fun containsKeyId(keyId: Int): Boolean {
        // This is a linear scan over the builder's keys. It is run on every redraw in createKey,
        // so cost grows with keyset size.
        val keys = Collections.unmodifiableList(((value as KeysetBuilder).instance as Keyset).getKeyList())
        val iterator = keys.iterator()
        while (iterator.hasNext()) if ((iterator.next() as KeysetKey).getKeyId() == keyId) return true
        return false
    }

    override fun toString(): String {
        return when (type) {
            // Type 10 holders print the KeysetInfoUtil summary; the others use the default Object
            // text.
            10 -> KeysetInfoUtil.getKeysetInfo(value as Keyset).toString()
            else -> super.toString()
        }
    }

    @Throws(GeneralSecurityException::class)
    fun createKey(template: KeyTemplate): KeysetKey {
        synchronized(this) {
            val keyData = CryptoRegistry.newKeyData(template)
            var keyId: Int
            // Draws random ids until one is not already in the keyset
            synchronized(this) {
                keyId = nextNonZeroRandomInt()
                while (containsKeyId(keyId)) {
                    keyId = nextNonZeroRandomInt()
                }
            }
            val templatePrefixType = template.getOutputPrefixType()
            // A template that leaves the prefix type unset gets TINK.
            val prefixType =
                if (templatePrefixType == OutputPrefixType.UNKNOWN_PREFIX) OutputPrefixType.TINK else templatePrefixType
            val builder = KeysetKey.newBuilder()
            builder.copyOnWrite()
            (builder.instance as KeysetKey).setKeyData(keyData)
            builder.copyOnWrite()
            (builder.instance as KeysetKey).setKeyId(keyId)
            builder.copyOnWrite()
            // New keys are always created ENABLED.
            (builder.instance as KeysetKey).setStatus(KeyStatusType.ENABLED)
            builder.copyOnWrite()
            (builder.instance as KeysetKey).setOutputPrefixType(prefixType)
            return builder.build() as KeysetKey
        }
    }

    suspend fun toDirectoryContents(currentResults: ParentDirectoryDTO?): Directory {
        // A null response still gives a Directory, with empty strings and empty lists.
        val id = c_2.A(currentResults?.id)
        val name = currentResults?.filename ?: ""
        val path = currentResults?.path?.map { segment ->
            DirectoryPath(segment?.name ?: "", segment?.path ?: "")
        } ?: emptyList()
        val createdAt = currentResults?.createdAt ?: ""
        val updatedAt = currentResults?.updatedAt ?: ""
        val folders = (currentResults?.directories ?: emptyList()).map {
            toDocumentItem(it, true)
        }
        val files = (currentResults?.files ?: emptyList()).map {
            toDocumentItem(it, false)
        }
        return Directory(createdAt, folders, name, files, id, path, updatedAt)
    }

    suspend fun toFolderContents(folderDirectory: SingleFolderResponse?): Directory {
        val folder = folderDirectory?.folder
        val id = c_2.A(folder?.id)
        val name = folder?.folderName ?: ""
        val folders = folder?.folders?.map {
            Document2(
                id = c_2.A(it.id),
                name = it.folderName ?: "Unknown",
                childrenCount = c_2.z(it.itemsCount),
                isFolder = true
            )
        } ?: emptyList()
        val files = folder?.assets?.map { asset ->
            Document2(
                name = asset.fileName ?: "Unknown",
                downloadUrl = buildAuthenticatedUrl(
                    asset.url ?: "",
                    BooleanExt.orFalse(asset.isFilePublic)
                ),
                previewUrl = buildAuthenticatedUrl(
                    asset.url ?: "",
                    BooleanExt.orFalse(asset.isFilePublic)
                ),
                mimeType = asset.fileExtension ?: "",
                size = asset.fileSize ?: "",
                isFolder = false
            )
        } ?: emptyList()
        return Directory(
            directories = folders,
            name = name,
            files = files,
            id = id
        )
    }

    companion object {
        const val DEFAULT_TYPE = 0

        @JvmStatic
        fun bind(view: View): MultiTypeHolder {
            val layoutId = 2131362140

            if (ViewFinder.findChildViewById(layoutId, view) as ConstraintLayout? == null) {
                val resourceName = view.resources.getResourceName(layoutId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val titleId = 2131363460

            if (ViewFinder.findChildViewById(titleId, view) as AppCompatTextView? == null) {
                val resourceName = view.resources.getResourceName(titleId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            val textId = 2131363477

            if (ViewFinder.findChildViewById(textId, view) as TextView? == null) {
                val resourceName = view.resources.getResourceName(textId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            return MultiTypeHolder(21, view as MaterialCardView)
        }

        @JvmStatic
        fun buildKeyProto(typeUrl: String, keyValue: ByteArray): MultiTypeHolder {
            val builder = KeyTemplate.newBuilder()
            builder.copyOnWrite()
            (builder.instance as KeyTemplate).setTypeUrl(typeUrl)
            // The whole key value array is copied into the template.
            val valueBytes = ByteString.copyFrom(keyValue, 0, keyValue.size)
            builder.copyOnWrite()
            (builder.instance as KeyTemplate).setValue(valueBytes)
            // Any ordinal outside 0..3 is refused rather than defaulted.
            val prefixType = when (EnumOrdinals.ordinal(1)) {
                0 -> OutputPrefixType.TINK
                1 -> OutputPrefixType.LEGACY
                2 -> OutputPrefixType.RAW
                3 -> OutputPrefixType.CRUNCHY
                else -> throw IllegalArgumentException("Unknown output prefix type")
            }
            builder.copyOnWrite()
            (builder.instance as KeyTemplate).setOutputPrefixType(prefixType)
            return MultiTypeHolder(9, builder.build() as KeyTemplate)
        }

        @JvmStatic
        fun nextNonZeroRandomInt(): Int {
            val secureRandom = SecureRandom()
            val bytes = ByteArray(4)
            while (true) {
                secureRandom.nextBytes(bytes)
                val value = (bytes[0].toInt() and 0x7F shl 24) or
                        (bytes[1].toInt() and 0xFF shl 16) or
                        (bytes[2].toInt() and 0xFF shl 8) or
                        (bytes[3].toInt() and 0xFF)
                if (value != 0) {
                    return value
                }
            }
        }

        @JvmStatic
        @Throws(
            InvalidProtocolBufferException::class,
            CharConversionException::class,
            FileNotFoundException::class,
            GeneralSecurityException::class
        )
        fun decryptKeyset(reader: KeysetReader, aead: Aead): MultiTypeHolder {
            val encryptedKeyset = reader.readEncrypted()
            // An empty ciphertext is rejected before any decryption is tried.
            if (encryptedKeyset.getEncryptedKeyset().size() == 0) throw GeneralSecurityException("empty keyset")
            val keyset: Keyset
            try {
                // Decryption uses empty associated data, so the keyset must have been encrypted
                // with empty associated data too.
                keyset = Keyset.parseFrom(
                    aead.decrypt(encryptedKeyset.getEncryptedKeyset().toByteArray(), ByteArray(0)),
                    ExtensionRegistryLite.getEmptyRegistry()
                )
                if (keyset.getKeyCount() <= 0) throw GeneralSecurityException("empty keyset")
            } catch (e: InvalidProtocolBufferException) {
                throw GeneralSecurityException("invalid keyset, corrupted key material")
            }
            return MultiTypeHolder(10, keyset)
        }
    }
}
