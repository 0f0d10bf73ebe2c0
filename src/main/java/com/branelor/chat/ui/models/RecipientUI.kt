package com.branelor.chat.ui.models

import android.os.Parcelable
import androidx.annotation.Keep
import com.branelor.chat.R
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class RecipientUI(
    val userId: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val email: String = "",
    val role: Int = R.string.message_recipient_administrator_text,
    val wards: String = "",
) : Parcelable {

    val placeHolderBackgroundColor: Int
        get() = R.color.color_text_background

    val placeHolderFontColor: Int
        get() = R.color.color_document

    /**
     * Rebuilt from the names whenever an instance is constructed, unparceling included; an empty
     * first or last name leaves a stray space.
     */
    @IgnoredOnParcel
    val fullName = listOf(firstName, lastName).joinToString(" ")

    /**
     * Declared in the body, so it is not parceled, reads false after unparceling, and is ignored
     * by equals.
     */
    @IgnoredOnParcel
    var isSelected: Boolean = false
}
