package com.branelor.media.news.ui

import app.chat.messages.RecipientFilterFunction

/** Runs the shared link-wrapping function (type 19) over every match, as Regex.replace does with a lambda. */
fun Regex.replace(input: CharSequence, transform: RecipientFilterFunction): String =
    replace(input) { match -> transform(match) as CharSequence }
