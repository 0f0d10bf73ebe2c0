package com.branelor.classsectionmenu

/** The fragment component as seen by Hilt_RoomsMenuFragment, which casts to it. */
interface RoomsMenuFragmentComponent
