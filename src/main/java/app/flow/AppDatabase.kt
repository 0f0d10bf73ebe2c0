@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Parcel
import android.text.Editable
import android.text.Selection
import android.view.inputmethod.InputConnection
import androidx.annotation.StringRes
import androidx.datastore.core.CorruptionException
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import badge.Badge
import badge.BadgeType
import bundles.ToBundleFunction
import callbacks.WriteCallback
import com.branelor.api.models.MetaResponse
import com.branelor.badges.remote.models.BadgeDTO
import com.branelor.badges.remote.models.SubscriptionBadges
import com.branelor.badges.remote.models.SubscriptionPayload
import com.branelor.core.ui.InstructionDialog
import com.bumptech.glide.c_2
import com.google.android.gms.internal.measurement.R3_2
import com.google.android.gms.internal.measurement.T3_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.Z2_2
import com.google.android.gms.internal.measurement.a3_2
import com.google.android.gms.internal.measurement.c3_2
import com.google.android.gms.internal.measurement.h3_2
import com.google.android.gms.internal.measurement.j3_2
import com.google.android.gms.internal.measurement.k3
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.p3_2
import com.google.android.gms.internal.measurement.p4_2
import com.google.android.gms.internal.measurement.q3
import com.google.android.gms.internal.measurement.r4_2
import com.google.android.gms.internal.measurement.s4_2
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.launchdarkly.sdk.LDContext
import androidx.emoji2.text.EmojiSpan
import encoding.decodeHexDigit
import events.EventSink
import app.serialization.orDefault
import flags.ValueSupplier
import handlers.CorruptionCallback
import images.BitmapListener
import imaging.ImageSource
import androidx.media3.extractor.DiscardingTrackOutput as DiscardingTrack
import androidx.media3.extractor.SeekMap as MediaEvent
import androidx.media3.extractor.ExtractorOutput as MediaOutput
import androidx.media3.extractor.TrackOutput as Track
import okio.ByteString
import requests.RequestFactory
import requests.RequestTarget
import storage.BatchId
import storage.Storage
import com.datadog.android.api.context.DatadogContext
import tracking.Tracker
import java.util.ArrayList
import java.util.UUID
import java.util.concurrent.ConcurrentSkipListMap

open class AppDatabase(val kind: Int) :
  MediaOutput,
  RequestFactory,
  EventSink,
  Storage,
  CorruptionCallback,
  Tracker,
  BitmapListener,
  com.google.gson.internal.ObjectConstructor<Any>,
  com.launchdarkly.sdk.android.ContextModifier,
  com.datadog.android.okhttp.trace.TracedRequestListener,
  ValueSupplier {

  // Kind 17 listens to the traced API requests (analytics2.installTracing); nothing more of it is known.
  override fun onRequestIntercepted(request: okhttp3.Request, span: com.datadog.android.trace.api.span.DatadogSpan, response: okhttp3.Response?, throwable: Throwable?) {}

  /**
   * The flag argument is ignored. kind becomes 1, so getFlagValue takes the else branch.
   */
  constructor(flag: Boolean) : this(1)

  // The chat repository runs its flows on this dispatcher
  val io: kotlinx.coroutines.CoroutineDispatcher get() = kotlinx.coroutines.Dispatchers.IO

  // The badges repository's mapper (kind 18) calls these on its instance
  fun mapBadges(badges: Any?): List<Badge> = parseBadges(badges)

  fun mapBadge(body: String): Badge? = parseBadgeSubscription(body)

  fun toSubscriptionCommand(clientId: String, userId: String, name: String, cluster: String,
      subscriptionId: UUID): String = buildSubscriptionPayload(clientId, userId, name, cluster, subscriptionId)

  override fun seekMap(event: MediaEvent) {}

  override fun onTrack(name: String, value: Long) {}

  override fun endTracks() {}

  override fun flush() {}

  override fun uploadBatch(batchId: BatchId, callback: (Any?) -> Unit) {}

  override fun clearData() {}

  /**
   * Corruption is rethrown, not recovered here.
   */
  override fun handleCorruption(e: CorruptionException): Any? {
    throw e
  }

  override fun track(id: Int, type: Int): Track {
    return DiscardingTrack()
  }

  override fun getDeviceId(): String? {
    return null
  }

  override fun setBatchCallbacks(
    noBatchCallback: () -> Unit,
    batchCallback: (Any?, Any?) -> Unit
  ) {
  }

  override fun setTag(value: String) {}

  override fun onContextUpdated(
    datadogContext: DatadogContext,
    isAuthorized: Boolean,
    callback: WriteCallback
  ) {
  }

  /**
   * Each call returns a new, empty sorted concurrent map.
   */
  override fun construct(): Any {
    return ConcurrentSkipListMap<Any, Any>()
  }

  override fun createRequest(target: RequestTarget): Any? {
    return null
  }

  override fun modifyContext(context: LDContext): LDContext {
    return context
  }

  override fun onBitmapLoaded(source: ImageSource, bitmap: Bitmap?) {}

  override fun getEnvironment(): String {
    return ""
  }

  override fun getFlagValue(): Any {
    // kind 25 and kind 28 are narrowed to Int by toInt, which keeps the low 32 bits. Kinds 26 and
    // 27 stay Long. Every other kind returns a Boolean.
    return when (kind) {
      22 -> {
        p4_2.H.get() as s4_2 as r4_2
        r4_2.j.a() as Boolean
      }
      23 -> {
        R3_2.H.get() as U3_2 as T3_2
        T3_2.a.a() as Boolean
      }
      24 -> {
        n3_2.H.get() as q3 as p3_2
        p3_2.b.a() as Boolean
      }
      25 -> {
        a3_2.H.get() as Z2_2 as c3_2
        (c3_2.U.a() as Long).toInt()
      }
      26 -> {
        a3_2.H.get() as Z2_2 as c3_2
        c3_2.b.a() as Long
      }
      27 -> {
        a3_2.H.get() as Z2_2 as c3_2
        c3_2.A.a() as Long
      }
      28 -> {
        a3_2.H.get() as Z2_2 as c3_2
        (c3_2.m.a() as Long).toInt()
      }
      else -> {
        h3_2.H.get() as k3 as j3_2
        j3_2.a.a() as Boolean
      }
    }
  }

  companion object {
    /**
     * A null meta, a missing last link or a missing page_no all give 1. A non-numeric page_no
     * throws NumberFormatException. For example, "?page_no=7" gives 7.
     */
    fun getLastPageNumber(meta: MetaResponse?): Int {
      return meta?.links?.last?.let { link ->
        Uri.parse(link).getQueryParameter("page_no")?.toInt()
      } ?: 1
    }

    fun marshallBundles(cache: List<Any?>, sliceIdMillis: Long): ByteArray {
      val toBundle = ToBundleFunction(7)
      val bundles = cache.map { toBundle.apply(it) as Bundle }

      // Every cache element must convert to a Bundle, or the cast throws. The parcel is recycled
      // only after marshall has returned its bytes.
      return Parcel.obtain().let { parcel ->
        parcel.writeBundle(Bundle().apply {
          putParcelableArrayList(
            "c",
            ArrayList(bundles)
          )
          putLong("d", sliceIdMillis)
        })
        parcel.marshall().also { parcel.recycle() }
      }
    }

    fun showInstructionDialog(
      fragmentManager: FragmentManager,
      title: String,
      message: String,
      @StringRes negativeRes: Int? = null,
      @StringRes positiveRes: Int? = null,
      onActionPressed: () -> Unit = {},
      onCancelPressed: () -> Unit = {}
    ) {
      // Every call uses the same tag, the simple class name, for both lookup and show.
      val name = AppDatabase::class.java.simpleName
      val fragment = fragmentManager.findFragmentByTag(name)
      // Skip when a dialog with this tag is already added.
      if ((fragment?.let { !it.isAdded }).orDefault()) {
        InstructionDialog().let {
          it.setStyle(
            DialogFragment.STYLE_NO_FRAME,
            R.style.AppTheme_FullScreenControlledButtonsDialog
          )

          it.onCancelPressed = onCancelPressed
          it.onActionPressed = onActionPressed

          it.title = title
          it.message = message
          // The positive button falls back to a generic OK. The negative button stays null unless
          // it is given.
          it.positiveRes = positiveRes ?: R.string.generic_ok
          it.negativeRes = negativeRes

          // With isCancelable false, back or an outside touch does not dismiss the dialog.
          it.isCancelable = false
          it.show(fragmentManager, name)
        }
      }
    }

    /**
     * Any input other than a String yields an empty list.
     */
    fun parseBadges(badgeMap: Any?): List<Badge> {
      if (badgeMap is String) {
        val badgeList = arrayListOf<Badge>()
        val gson = Gson()
        val type = object : TypeToken<HashMap<String, BadgeDTO>>() {}.type

        // The !! throws when Gson yields null, such as for the JSON literal null. Malformed JSON
        // throws from fromJson.
        val mapVal = gson.fromJson<HashMap<String, BadgeDTO>>(badgeMap.toString(), type)!!

        // Each class entry yields three badges in a fixed order: classwork, messages, stream. So n
        // classes give 3n badges.
        mapVal.map {
          badgeList.add(
            Badge(
              count = it.value.classwork,
              classId = it.key,
              badgeType = BadgeType.CLASSWORK
            )
          )

          badgeList.add(
            Badge(
              count = it.value.messages,
              classId = it.key,
              badgeType = BadgeType.MESSAGES
            )
          )

          badgeList.add(
            Badge(
              count = it.value.stream,
              classId = it.key,
              badgeType = BadgeType.STREAM
            )
          )
        }
        return badgeList
      }

      return emptyList()
    }

    fun parseBadgeSubscription(subscriptionMessage: String): Badge? {
      val payload = Gson().fromJson(subscriptionMessage, SubscriptionPayload::class.java)

      // The result stays null when payload, data or userBadges is missing, or when badgeType is
      // not one of the three below. A missing classId becomes "".
      var newBadge: Badge? = null
      payload?.data?.userBadges?.let { subscription ->
        val subscriptionBadges = Gson().fromJson(subscription.data, SubscriptionBadges::class.java)
        when (subscription.badgeType) {
          "messages" -> newBadge = Badge(
            count = c_2.z(subscriptionBadges?.messages),
            classId = subscription.classId ?: "",
            badgeType = BadgeType.MESSAGES
          )
          "stream" -> newBadge = Badge(
            count = c_2.z(subscriptionBadges?.stream),
            classId = subscription.classId ?: "",
            badgeType = BadgeType.STREAM
          )
          "classwork" -> newBadge = Badge(
            count = c_2.z(subscriptionBadges?.classwork),
            classId = subscription.classId ?: "",
            badgeType = BadgeType.CLASSWORK
          )
        }
      }

      return newBadge
    }

    /**
     * The escaped \$userId and \$clientId stay literal GraphQL variables. Only the values inside
     * "variables" are Kotlin interpolations. The query is sent twice: once as plain text, and once
     * inside the "data" JSON string with its newlines escaped.
     */
    fun buildSubscriptionPayload(
      clientId: String,
      userId: String,
      token: String,
      host: String,
      id: UUID
    ): String = Gson().toJson(
      mapOf(
        "id" to id.toString(),
        "type" to "start",
        "payload" to mapOf(
          "extensions" to mapOf(
            "authorization" to mapOf(
              "host" to host,
              "Authorization" to token
            )
          ),
          "query" to "subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {    badges\n    class_id\n    badge_type\n    __typename\n  }\n}\n",
          "data" to "{\"query\":\"subscription onUpdateUserBadges(\$userId: String!, \$clientId: String!) {\\n  onUpdateUserBadges(user_id: \$userId, client_id: \$clientId) {\\n    badges\\n    class_id\\n    badge_type\\n    __typename\\n  }\\n}\\n\",\"variables\":{\"clientId\":\"$clientId\",\"userId\":\"$userId\"}}"
        )
      )
    )

    /**
     * The copy keeps later writes to bytes from changing the ByteString.
     */
    fun toByteString(bytes: ByteArray): ByteString = ByteString.of(*bytes.copyOf())

    fun decodeBase64(string: String): ByteString? {
      // Ignore trailing '=' padding and whitespace.
      var length = string.length
      while (length > 0) {
        val c = string[length - 1]
        if (c == '=' || c == '\n' || c == '\r' || c == ' ' || c == '\t') {
          length--
        } else {
          break
        }
      }

      // The length is multiplied as a Long so that length * 6 cannot overflow an Int. The size can
      // exceed the real output because interior whitespace is counted. For example, "TWFu" gives 4
      // * 6 / 8 = 3 bytes, and "TW E" gives 4 * 6 / 8 = 3 bytes but only 2 are written.
      val decoded = ByteArray((length * 6L / 8L).toInt())
      var outCount = 0
      var inCount = 0

      var word = 0
      for (pos in 0 until length) {
        val c = string[pos].toInt()

        val bits: Int
        // Both alphabets are accepted: '+' and '-' both map to 62, and '/' and '_' both map to 63.
        // Interior whitespace is skipped without counting. Any other character, including an '='
        // that is not trailing, makes the whole decode return null.
        when (c) {
          in 'A'.toInt()..'Z'.toInt() -> bits = c - 'A'.toInt()
          in 'a'.toInt()..'z'.toInt() -> bits = c - 'a'.toInt() + 26
          in '0'.toInt()..'9'.toInt() -> bits = c - '0'.toInt() + 52
          '+'.toInt(), '-'.toInt() -> bits = 62
          '/'.toInt(), '_'.toInt() -> bits = 63
          '\n'.toInt(), '\r'.toInt(), ' '.toInt(), '\t'.toInt() -> continue
          else -> return null
        }

        // Append this char's 6 bits to the word.
        word = word shl 6 or bits

        // The word is never cleared. Older bits shift above bit 24 and are dropped by the shr and
        // toByte below, so each group uses only its last four characters.
        inCount++
        if (inCount % 4 == 0) {
          // We've read 4 6-bit chunks, so we have 3 output bytes.
          decoded[outCount++] = (word shr 16).toByte()
          decoded[outCount++] = (word shr 8).toByte()
          decoded[outCount++] = word.toByte()
        }
      }

      val lastWordChars = inCount % 4
      when (lastWordChars) {
        1 -> {
          // We read 1 char followed by "===". But 6 bits is a truncated byte! Fail.
          return null
        }
        2 -> {
          // We read 2 chars followed by "==". Emit 1 byte with 8 of those 12 bits.
          word = word shl 12
          decoded[outCount++] = (word shr 16).toByte()
        }
        3 -> {
          // We read 3 chars, followed by "=". Emit 2 bytes for 16 of those 18 bits.
          word = word shl 6
          decoded[outCount++] = (word shr 16).toByte()
          decoded[outCount++] = (word shr 8).toByte()
        }
      }

      // If we sized our buffer too large, truncate it.
      val result = if (outCount == decoded.size) decoded else decoded.copyOf(outCount)

      return ByteString.of(*result)
    }

    fun decodeHex(hex: String): ByteString {
      // An odd length throws IllegalArgumentException before any digit is read.
      require(hex.length % 2 == 0) { "Unexpected hex string: $hex" }

      val result = ByteArray(hex.length / 2)
      for (i in result.indices) {
        val d1 = decodeHexDigit(hex[i * 2]) shl 4
        val d2 = decodeHexDigit(hex[i * 2 + 1])
        // The high digit is shifted into the top nibble. "a3" gives 0xA0 + 0x03 = 0xA3, which is
        // stored as -93.
        result[i] = (d1 + d2).toByte()
      }
      return ByteString.of(*result)
    }

    fun encodeUtf8(string: String): ByteString {
      val result = ByteString(string.toByteArray(Charsets.UTF_8))
      // The source string is stored next to its bytes, so reading it back needs no decode.
      result.utf8 = string
      return result
    }

    fun deleteSurrounding(
      ic: InputConnection?,
      editable: Editable?,
      before: Int,
      after: Int,
      atomic: Boolean
    ): Boolean {
      if (editable == null ||
                ic == null ||
                before < 0 ||
                after < 0
      ) {
        return false
      }
      val selectionStart = Selection.getSelectionStart(editable)
      val selectionEnd = Selection.getSelectionEnd(editable)
      // Only a collapsed cursor at a known position is handled.
      if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
        return false
      }
      val (beforeTo, afterTo) =
                if (atomic) {
                  // In atomic mode, counts are in code points and a broken surrogate pair rejects
                  // the delete. Otherwise counts are chars, clamped to 0..length.
                  getValidBounds(editable, selectionStart, selectionEnd, before, after) ?: return false
                } else {
                  Pair(
                    maxOf(selectionStart - before, 0),
                    minOf(selectionEnd + after, editable.length)
                  )
                }
      val spans = editable.getSpans(beforeTo, afterTo, EmojiSpan::class.java)
      // Without an emoji span in range, nothing is deleted and false is returned.
      if (spans.isNullOrEmpty()) {
        return false
      }
      var minStart = beforeTo
      var maxEnd = afterTo

      spans.forEach {
        val spanStart = editable.getSpanStart(it)
        val spanEnd = editable.getSpanEnd(it)

        // The range grows to cover every overlapping emoji span, so an emoji is removed whole. For
        // example, with the cursor at 5, before = 1 and a span over 2..5, the range becomes 2..5.
        minStart = minOf(spanStart, minStart)
        maxEnd = maxOf(spanEnd, maxEnd)
      }

      val start = maxOf(minStart, 0)
      val end = minOf(maxEnd, editable.length)
      // The batch makes the input connection see the deletion as one edit.
      ic.beginBatchEdit()
      editable.delete(start, end)
      ic.endBatchEdit()
      return true
    }

    private fun getValidBounds(
      editable: Editable,
      start: Int,
      end: Int,
      before: Int,
      after: Int
    ): Pair<Int, Int>? {
      val safeBefore = maxOf(before, 0)
      val safeAfter = maxOf(after, 0)

      val beforeTo = getValidBoundsForBefore(editable, start, safeBefore)
      val afterTo = getValidBoundsForAfter(editable, end, safeAfter)

      if (beforeTo == -1 || afterTo == -1) {
        return null
      }
      return Pair(beforeTo, afterTo)
    }

    /**
     * Finds a valid index for a given range when considering before values.
     *
     * @param editable          the Editable of the text view
     * @param index             index used to search for valid bounds
     * @param safeBeforeLength  number of code points to be deleted
     * @return valid index that accounts for surrogate edge cases, or -1
     */
    private fun getValidBoundsForBefore(
      editable: Editable,
      index: Int,
      safeBeforeLength: Int
    ): Int {
      var count = safeBeforeLength
      val length = editable.length
      var low = false

      if (index < 0 || length < index || count < 0) {
        return -1
      }
      var beforeToDec = index

      // This walks backward. A low surrogate counts only together with the high surrogate before
      // it. A lone high surrogate, or a low surrogate with no high before it, gives -1. Reaching
      // the start returns 0 unless a pair is half read. For "a😀" with the cursor at 3 and a count
      // of 1, the result is 1.
      while (count != 0) {
        if (--beforeToDec < 0) {
          return if (low) -1 else 0
        }
        val char = editable[beforeToDec]
        if (low) {
          if (!Character.isHighSurrogate(char)) {
            return -1
          }
          low = false
          count--
        } else if (!Character.isSurrogate(char)) {
          count--
        } else if (Character.isHighSurrogate(char)) {
          return -1
        } else {
          low = true
        }
      }

      return beforeToDec
    }

    /**
     * Finds a valid index for a given range when considering after values.
     *
     * @param editable         the Editable of the text view
     * @param index            index used to search for valid bounds
     * @param safeAfterLength  number of code points to be deleted
     * @return valid index that accounts for surrogate edge cases, or -1
     */
    private fun getValidBoundsForAfter(
      editable: Editable,
      index: Int,
      safeAfterLength: Int
    ): Int {
      var count = safeAfterLength
      val length = editable.length
      var high = false

      // Calculates for After text.
      if (index < 0 || length < index || count < 0) {
        return -1
      }
      var beforeToInc = index

      // This mirrors the backward walk. A high surrogate must be followed by a low one, and a
      // leading low surrogate gives -1. Reaching the end returns length unless a pair is half
      // read.
      while (count != 0) {
        if (beforeToInc >= length) {
          return if (high) -1 else length
        }
        val char = editable[beforeToInc]
        if (high) {
          if (!Character.isLowSurrogate(char)) {
            return -1
          }
          high = false
          beforeToInc++
          count--
        } else if (!Character.isSurrogate(char)) {
          beforeToInc++
          count--
        } else if (!Character.isLowSurrogate(char)) {
          beforeToInc++
          high = true
        } else {
          return -1
        }
      }

      return beforeToInc
    }
  }
}
