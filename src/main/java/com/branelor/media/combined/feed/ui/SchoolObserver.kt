package com.branelor.media.combined.feed.ui

import app.chat.messages.FunctionDelegateObserver
import app.model.School

/** Adapts a school observer to the shared function observer, tagged with its call site. */
fun FunctionDelegateObserver(tag: Int, operation: (School) -> Unit): FunctionDelegateObserver {
    val untyped: (Any?) -> Any? = { operation(it as School) }
    return FunctionDelegateObserver(tag, untyped)
}
