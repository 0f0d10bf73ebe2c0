/*
 * Typed views of the record-audio sheet, each read from a generic slot of MultiLayoutBinding and
 * cast again on every access.
 */
package com.branelor.chat.ui

import android.view.View
import android.widget.Chronometer
import android.widget.SeekBar
import android.widget.ToggleButton
import app.ui.binding.MultiLayoutBinding

// The record-audio sheet's views in the shared binding (its variant 2 constructor)

val MultiLayoutBinding.chipOne: ToggleButton get() = buttonView as ToggleButton

val MultiLayoutBinding.chipTwo: ToggleButton get() = headerView as ToggleButton

/**
 * The cast throws ClassCastException if detailsView is not a Chronometer.
 */
val MultiLayoutBinding.timerView: Chronometer get() = detailsView as Chronometer

val MultiLayoutBinding.audioSeekBar: SeekBar get() = groupView as SeekBar

val MultiLayoutBinding.stopButton: View get() = actionView

val MultiLayoutBinding.view19: View get() = extraView
