@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE")

package app.runtime

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference
import com.bumptech.glide.load.engine.Resource

// Glide keeps the fields of its active-resource reference package-private: MultiTaskHandler's copy
// of ActiveResources reads and writes them reflectively.

private fun referenceField(name: String) =
    Class.forName("com.bumptech.glide.load.engine.ActiveResources\$ResourceWeakReference").getDeclaredField(name)
        .also { it.isAccessible = true }

val ResourceWeakReference.key: Key
    get() = referenceField("key").get(this) as Key

val ResourceWeakReference.isCacheable: Boolean
    get() = referenceField("isCacheable").getBoolean(this)

var ResourceWeakReference.resource: Resource<*>?
    get() = referenceField("resource").get(this) as Resource<*>?
    set(value) = referenceField("resource").set(this, value)
