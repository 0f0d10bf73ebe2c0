package com.branelor.chat.ui.senderbox

import android.widget.ImageButton
import com.branelor.chat.R

/** The sender box's send control (sender_center.xml); the thread screen hands its text on. */
val SenderCenterBox.sendButton: ImageButton
    get() = findViewById(R.id.sendButton)
