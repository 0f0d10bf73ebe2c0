package submit.assignment.nav

import android.os.Parcel
import android.os.Parcelable
import app.chat.models.ParticipantUI2

/** One creator shared by several parcelable types; [kind] selects the type. */
class ParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {
    /**
     * Reads follow the order the matching writeToParcel wrote.
     */
    override fun createFromParcel(source: Parcel): Any = when (kind) {
        7 -> {
            val id = source.readString()!!
            val firstName = source.readString()!!
            val lastName = source.readString()!!
            val avatar = source.readString()!!
            val role = source.readInt()
            ParticipantUI2(role, id, firstName, source.readLong(), lastName, avatar)
        }
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }

    override fun newArray(size: Int): Array<out Any?> = when (kind) {
        7 -> arrayOfNulls<ParticipantUI2>(size)
        else -> throw IllegalArgumentException("Unknown parcel kind $kind")
    }
}
