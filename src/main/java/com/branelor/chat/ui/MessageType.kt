package com.branelor.chat.ui

/** What a message row is as the flag sheets treat it; a message whose flag is removed is a plain MESSAGE again. */
enum class MessageType {
    MESSAGE
}
