package com.bumptech.glide

// True when the list has no items
fun Collection<*>.p(): Boolean = isEmpty()
