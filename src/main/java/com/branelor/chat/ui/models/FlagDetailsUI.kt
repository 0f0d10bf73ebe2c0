package com.branelor.chat.ui.models

import android.os.Parcelable

import androidx.annotation.Keep

import enums.ResolutionType as AppInstanceInfo
import enums.FlagStatus as MessageOption
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class FlagDetailsUI(
    val status: MessageOption = MessageOption.MESSAGE_FLAG_STATUS_OPEN,
    val messageFlagId: String = "",
    val reportedBy: ReporterUI = ReporterUI(),
    val resolvedAt: String = "",
    val resolutionType: AppInstanceInfo = AppInstanceInfo.RESOLUTION_TYPE_UNRESOLVED,
) : Parcelable {
    val isOpen: Boolean
        get() = status == MessageOption.MESSAGE_FLAG_STATUS_OPEN

    private val isClosed: Boolean
        get() = status == MessageOption.MESSAGE_FLAG_STATUS_CLOSED

    /**
     * Any resolution type other than RESOLVED counts as unresolved.
     */
    val isUnresolved: Boolean
        get() = !isResolved

    val isResolved: Boolean
        get() = resolutionType == AppInstanceInfo.RESOLUTION_TYPE_RESOLVED

    fun isFlaggedByMe(userId: String) = userId == reportedBy.userId

    /**
     * True only for an open, unresolved flag reported by this user; every other state hides it.
     */
    fun isFlagVisible(userId: String): Boolean {
        return when {
            isOpen && isUnresolved && isFlaggedByMe(userId) -> true
            isClosed && isResolved -> false
            else -> false
        }
    }

    /**
     * Shown only to the reporter, once the flag is both closed and resolved.
     */
    fun isResolutionVisible(userId: String) = isClosed && isResolved && isFlaggedByMe(userId)
}
