package com.branelor.rooms.streams.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import app.login.dialogs.AppUtils
import kotlinx.coroutines.flow.Flow
import utils.FragmentUtils
import kotlin.reflect.KClass

// AppUtils' fragment helpers with the receiver passed first, as the streams screen calls them.
fun AppUtils.createViewModelLazy(
    fragment: Fragment,
    viewModelClass: KClass<*>,
    storeProducer: () -> Any,
    extrasProducer: () -> Any,
    factoryProducer: (() -> Any)?
) = FragmentUtils.lazyViewModel(fragment, viewModelClass, storeProducer, extrasProducer, factoryProducer)

fun AppUtils.observeWhenStarted(
    flow: Flow<*>,
    owner: LifecycleOwner,
    state: Lifecycle.State?,
    observer: suspend (Any?) -> Unit,
    mask: Int
) = FragmentUtils.collectFlow(flow, owner, state, observer, mask)

// An observer that hands each value to [function]; every [kind] observes the same way.
fun FunctionObserver(kind: Int, function: (Any?) -> Any?): Observer<Any?> = functions.FunctionObserver(kind, function)
