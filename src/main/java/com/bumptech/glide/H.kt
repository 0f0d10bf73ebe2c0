package com.bumptech.glide

// Epoch milliseconds of an ISO-8601 timestamp with zone, null when absent or unreadable
fun String?.H(): Long? = c_2.H(this)
