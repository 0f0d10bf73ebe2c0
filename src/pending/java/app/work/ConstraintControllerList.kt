package app.work

import app.parcel.Format
import app.parcel.FormatBuilder
import app.parcel.SubmitFailure
import androidx.media3.common.util.Assertions
import androidx.media3.common.util.ParsableByteArray
import charsets.TextCharsets
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import com.launchdarkly.sdk.android.ContextIndex.IndexEntry
import com.launchdarkly.sdk.json.SerializationException
import controllers.BatteryConstraint
import controllers.Constraint
import controllers.StorageConstraint
import controllers.TrackerConstraint
import cues.ConstraintController
import holders.SsoClientHolder
import androidx.work.Logger
import runtime.RuntimeErrors
import sorting.SelectorComparator
import app.branelor.handlers.WorkSpec
import trackers.ConstraintTrackers
import workconstraints.ConstraintLogFormatter
import workconstraints.LogTag
import java.io.IOException
import java.io.StringReader
import java.io.StringWriter
import java.util.Arrays

/**
 * Holds several kinds of content in one untyped list: heap ints, index entries, constraints or
 * formats, depending on which methods are used; each method casts to the kind it expects.
 */
class ConstraintControllerList(@JvmField val items: MutableList<Any?> = ArrayList()) : ConstraintController {

    constructor(kind: Int, interceptors: ArrayList<Any?>) : this(interceptors)

    constructor(trackers: ConstraintTrackers) : this(controllersOf(trackers))

    /**
     * Negative times report no flags; any other time reports all bits set.
     */
    override fun getFlags(time: Long): Int = if (time < 0) 0 else -1

    // Removes every copy of the largest value from the max-heap and returns it.
    fun pop(): Int {
        if (items.size <= 0) {
            RuntimeErrors.fail("Set is empty")
        }
        // Despite the name this is the root of a max-heap, so the largest value.
        val min = items[0] as Int
        // Duplicates are possible, so the loop keeps popping while the root still equals the
        // removed value.
        while (!items.isEmpty() && items[0] as Int == min) {
            items[0] = items.last()
            items.removeAt(items.size - 1)
            val size = items.size
            // Only indices below size/2 have a child, so sifting down stops there.
            val half = items.size ushr 1
            var k = 0
            while (k < half) {
                val current = items[k] as Int
                // Left child of k is 2k+1; for k = 0 that is index 1, and the right child is index
                // 2.
                var child = 2 * (k + 1) - 1
                var childValue = items[child] as Int
                val right = 2 * (k + 1)
                if (right < size && items[right] as Int > childValue) {
                    child = right
                    childValue = items[right] as Int
                }
                // Stops once the larger child is not above the current value, which restores the
                // heap order.
                if (childValue <= current) break
                items[k] = childValue
                items[child] = current
                k = child
            }
        }
        return min
    }

    // Adds a value to the max-heap unless it equals the first or the last stored value.
    fun push(value: Int) {
        // Only the root and the last slot are checked, so an equal value stored elsewhere can
        // still be added again.
        if (!items.isEmpty() && (items[0] as Int == value || items[items.size - 1] as Int == value)) return

        var pos = items.size
        items.add(value)
        while (pos > 0) {
            // Parent of pos is (pos+1)/2 - 1; for pos 4 that is 1, for pos 2 it is 0.
            val parent = (pos + 1).ushr(1) - 1
            val parentValue = items[parent] as Int
            if (value <= parentValue) break
            items[pos] = parentValue
            pos = parent
        }
        // The new value is written once at its final slot; the loop only shifts parents down.
        items[pos] = value
    }

    fun toJson(): String {
        val stringWriter = StringWriter()
        try {
            val writer = JsonWriter(stringWriter)
            writer.beginArray()
            // Each entry is written as a two-element array [contextId, timestamp], the shape
            // fromJson reads.
            for (flag in items as List<IndexEntry>) {
                writer.beginArray()
                writer.value(flag.contextId)
                writer.value(flag.timestamp)
                writer.endArray()
            }
            writer.endArray()
            writer.flush()
            return stringWriter.toString()
        } catch (e: IOException) {
            // A StringWriter does not fail on write, so an IOException here is rethrown unchecked.
            throw IllegalArgumentException(e)
        }
    }

    /**
     * Returns a new list and leaves this one unchanged; an existing entry with the same id is
     * dropped, so the new one ends up last.
     */
    fun put(id: String, timestamp: Long): ConstraintControllerList {
        val newFlags = mutableListOf<Any?>()
        for (flag in items as List<IndexEntry>) {
            if (!flag.contextId.equals(id)) {
                newFlags.add(flag)
            }
        }
        newFlags.add(IndexEntry(id, timestamp))
        return ConstraintControllerList(newFlags)
    }

    fun isBlocked(workSpec: WorkSpec): Boolean {
        val unmetConstraints = items.filter { constraint ->
            constraint as Constraint
            constraint.appliesTo(workSpec) && !constraint.isMet(constraint.tracker.currentState())
        }
        if (unmetConstraints.isNotEmpty()) {
            Logger.get().debug(
                LogTag.TAG,
                "Work ${workSpec.id} constrained by ${unmetConstraints.joinToString(
                    transform = ConstraintLogFormatter.INSTANCE
                )}"
            )
        }
        // Returns true when at least one applicable constraint is not met.
        return unmetConstraints.isNotEmpty()
    }

    // Keeps at most maxSize entries; the ids of the dropped ones are added to removed.
    fun trimTo(maxSize: Int, removed: ArrayList<String>): ConstraintControllerList {
        // A negative maxSize leaves the list untouched.
        if (items.size > maxSize && maxSize >= 0) {
            val arr = (items as List<IndexEntry>).toTypedArray()
            Arrays.sort(arr, SelectorComparator(14))
            val sortedFlags = ArrayList<Any?>(arr.asList())
            // Drops entries from the front of the sorted order; for 10 entries and maxSize 7, the
            // first 3 are removed and their ids recorded.
            val diff = sortedFlags.size - maxSize
            for (k in 0 until diff) {
                removed.add((sortedFlags[0] as IndexEntry).contextId)
                sortedFlags.removeAt(0)
            }
            return ConstraintControllerList(sortedFlags)
        }
        return this
    }

    fun parseCaptions(holder: SsoClientHolder): List<Any?> {
        return _parseCaptions(holder, items)
    }

    override fun getStartOffset(index: Int): Long {
        Assertions.checkArgument(index == 0)
        return 0L
    }

    override fun getTracksAt(time: Long): List<Any?> {
        return if (time >= 0) items else emptyList()
    }

    override fun getType(): Int = 1

    companion object {
        // Reads caption service descriptors (tag 134); without one the given list is returned.
        private fun _parseCaptions(holder: SsoClientHolder, defaultFormats: MutableList<Any?>): MutableList<Any?> {
            val byteArray = holder.data as ByteArray
            var result: MutableList<Any?> = defaultFormats
            val parser = ParsableByteArray(byteArray)
            while (parser.bytesLeft() > 0) {
                val parsingRule = parser.readUnsignedByte()
                val parserLength = parser.readUnsignedByte()
                val variable = parser.position + parserLength
                if (parsingRule == 134) {
                    val values = ArrayList<Any?>()
                    // Only the low 5 bits give the service count, so at most 31 services.
                    val serviceCount = (parser.readUnsignedByte() and 31).toByte()
                    var index = 0
                    while (index < serviceCount) {
                        val language = parser.readString(3, TextCharsets.LANGUAGE_CODE)
                        val flags = parser.readUnsignedByte()
                        val isCea708 = (flags and 128) != 0
                        // CEA-708 takes its channel from the low 6 bits; CEA-608 always uses
                        // channel 1.
                        val channel = if (isCea708) flags and 63 else 1
                        val flagsByte = parser.readUnsignedByte().toByte()
                        parser.skipBytes(1)
                        val values2 = if (isCea708) {
                            // Bit 6 of the second flag byte becomes the single initialization byte
                            // for 708.
                            val chars = byteArrayOf(if (((flagsByte.toInt() and 64) != 0)) 1 else 0)
                            listOf<ByteArray>(chars)
                        } else null
                        val formatBuilder = FormatBuilder()
                        formatBuilder.mimeType =
                            SubmitFailure.normalize(if (isCea708) "application/cea-708" else "application/cea-608")
                        formatBuilder.language = language
                        formatBuilder.accessibilityChannel = channel
                        formatBuilder.initializationData = values2
                        values += Format(formatBuilder)
                        index++
                    }
                    // A later tag-134 descriptor replaces the formats of an earlier one.
                    result = values
                }
                parser.setPosition(variable)
            }
            return result
        }

        @JvmStatic
        @Throws(SerializationException::class)
        fun fromJson(json: String): ConstraintControllerList {
            val flags = mutableListOf<Any?>()
            val reader = JsonReader(StringReader(json))
            try {
                reader.beginArray()
                while (reader.hasNext()) {
                    reader.beginArray()
                    // An entry missing its id or timestamp is skipped without an error.
                    if (reader.hasNext()) {
                        val key = reader.nextString()
                        if (reader.hasNext()) {
                            val value = reader.nextLong()
                            flags.add(IndexEntry(key, value))
                        }
                    }
                    // Each entry is expected to hold only an id and a timestamp.
                    while (reader.hasNext()) {
                        reader.skipValue()
                    }
                    reader.endArray()
                }
                reader.endArray()
            } catch (e: Exception) {
                // Any read or shape error, including malformed JSON, is reported as
                // SerializationException.
                throw SerializationException(e)
            }
            return ConstraintControllerList(flags)
        }

        private fun controllersOf(trackers: ConstraintTrackers): MutableList<Any?> {
            val storageTrackers = trackers.storageTracker
            // Order matters only for the order constraints are checked and logged; storage
            // trackers back four of the entries.
            return mutableListOf(
                TrackerConstraint(trackers.chargingTracker, 0),
                TrackerConstraint(trackers.batteryLevelTracker),
                TrackerConstraint(trackers.deviceStateTracker, 4),
                TrackerConstraint(storageTrackers, 2),
                TrackerConstraint(storageTrackers, 3),
                StorageConstraint(storageTrackers),
                BatteryConstraint(storageTrackers)
            )
        }
    }
}
