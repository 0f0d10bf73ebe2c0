package store

import androidx.lifecycle.LifecycleOwner

/** The store holder contract: an owner with a lifecycle (AppUtils names LifecycleOwner StoreHolder too). */
interface StoreHolder : LifecycleOwner
