package com.branelor.submit.assignment

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = "",
) : Parcelable {
    /**
     * Empty parts still leave the space: "Ann" and "" give "Ann ".
     */
    fun getFullName(): String = "$firstName $lastName"
}
