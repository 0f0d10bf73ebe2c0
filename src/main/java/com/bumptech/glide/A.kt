package com.bumptech.glide

// Zero when absent
fun Long?.A(): Long = c_2.A(this)
