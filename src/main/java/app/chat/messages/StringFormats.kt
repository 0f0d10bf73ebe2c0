package app.chat.messages

// "THREAD_TYPE_DEFAULT" and "threadTypeDefault" both give "thread_type_default"
fun String.toUnderscoreFormat(): String = replace(Regex("([a-z0-9])([A-Z])"), "$1_$2").lowercase()
