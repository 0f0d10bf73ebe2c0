/*
 * Reads and writes the package-private fields of Glide's active resource weak reference, and
 * builds one, by reflection. Each access looks up the field by name again through referenceField
 * and makes it accessible. The getters cast the raw field value to the declared type, so a wrong
 * type fails at the cast.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PARAMETER_TYPE_ARGUMENT")

package app.runtime

import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.ActiveResources.ResourceWeakReference
import com.bumptech.glide.load.engine.EngineResource
import com.bumptech.glide.load.engine.Resource
import java.lang.ref.ReferenceQueue

// Glide keeps the fields of its active-resource reference package-private: MultiTaskHandler's copy
// of ActiveResources reads and writes them reflectively.

private fun referenceField(name: String) =
    Class.forName("com.bumptech.glide.load.engine.ActiveResources\$ResourceWeakReference").getDeclaredField(name)
        .also { it.isAccessible = true }

val ResourceWeakReference.key: Key
    get() = referenceField("key").get(this) as Key

/**
 * getBoolean reads the primitive field directly, with no boxing.
 */
val ResourceWeakReference.isCacheable: Boolean
    get() = referenceField("isCacheable").getBoolean(this)

/**
 * Getter and setter go through the same field, and setting null clears the reference's hold on its
 * resource.
 */
var ResourceWeakReference.resource: Resource<*>?
    get() = referenceField("resource").get(this) as Resource<*>?
    set(value) = referenceField("resource").set(this, value)

/** The reference's constructor is package-private too: MultiTaskHandler creates it under this name. */
fun ResourceReference(
    key: Key,
    resource: EngineResource<*>,
    queue: ReferenceQueue<in EngineResource<*>>,
    isActiveResourceRetentionAllowed: Boolean
): ResourceWeakReference = ResourceWeakReference::class.java.getDeclaredConstructor(
    Key::class.java, EngineResource::class.java, ReferenceQueue::class.java, Boolean::class.javaPrimitiveType
).also { it.isAccessible = true }.newInstance(key, resource, queue, isActiveResourceRetentionAllowed)
