package com.branelor.media.staff.ui.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * A staff directory entry as the list and the contact sheet show it. Contact fields the school left
 * out are null.
 */
@Keep
@Parcelize
data class StaffMemberUI(
    val id: Long,
    val fullName: String,
    val first: String,
    val last: String,
    val title: String?,
    val email: String?,
    val phoneNumber: String?,
    val department: String?,
    val avatar: String?,
    val biography: String?,
    val link: String?,
) : Parcelable
