package com.branelor.badges.remote.models

/**
 * One class's unread counts, keyed by class id in the badges JSON.
 */
data class BadgeDTO(
    val classwork: Int,
    val messages: Int,
    val stream: Int
)
