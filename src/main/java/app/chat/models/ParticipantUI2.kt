package app.chat.models

import android.os.Parcel
import android.os.Parcelable
import submit.assignment.nav.ParcelCreator

data class ParticipantUI2(
    val role: Int,
    val id: String,
    val firstName: String,
    val lastMessageReadAt: Long,
    val lastName: String,
    val avatar: String
) : Parcelable {

    fun fullName() = "$firstName $lastName"

    override fun describeContents(): Int = 0

    // Hash and text follow the order id, firstName, lastName, avatar, role, lastMessageReadAt
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + avatar.hashCode()
        result = 31 * result + role
        return 31 * result + lastMessageReadAt.hashCode()
    }

    /**
     * The text still says ParticipantUI, not ParticipantUI2.
     */
    override fun toString(): String =
        "ParticipantUI(id=$id, firstName=$firstName, lastName=$lastName, avatar=$avatar, role=$role, " +
            "lastMessageReadAt=$lastMessageReadAt)"

    /**
     * Field order here must match the order CREATOR reads back, or values land in the wrong
     * fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(firstName)
        dest.writeString(lastName)
        dest.writeString(avatar)
        dest.writeInt(role)
        dest.writeLong(lastMessageReadAt)
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(7)
    }
}
