package com.bumptech.glide

// Zero when absent
fun Int?.z(): Int = c_2.z(this)
