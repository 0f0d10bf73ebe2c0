@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package app.runtime

import androidx.compose.runtime.State
import androidx.compose.ui.text.caches.LruCache
import androidx.compose.ui.text.caches.SimpleArrayMap
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.EngineResource
import com.bumptech.glide.load.engine.Resource
import com.datadog.android.core.internal.persistence.DataWriter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// The library generics MultiTaskHandler's merged branches use with any element type.

typealias AnyEngineResource = EngineResource<*>

typealias AnyResource = Resource<*>

/** Glide's engine resource for a resource of any type. */
fun AnyEngineResource(
    resource: Resource<*>,
    isMemoryCacheable: Boolean,
    isRecyclable: Boolean,
    key: Key,
    listener: EngineResource.ResourceListener
): EngineResource<*> =
    // The constructor is package-private in Glide: called reflectively.
    EngineResource::class.java.getDeclaredConstructor(
        Resource::class.java, Boolean::class.javaPrimitiveType, Boolean::class.javaPrimitiveType, Key::class.java,
        Class.forName("com.bumptech.glide.load.engine.EngineResource\$ResourceListener")
    ).also { it.isAccessible = true }.newInstance(resource, isMemoryCacheable, isRecyclable, key, listener)

typealias AnyState = State<Any?>

typealias AnyLruCache = LruCache<Any, Any>

typealias AnyArrayMap = SimpleArrayMap<Any, Any>

/** The typeface load a cache miss runs. */
typealias LoadAction = suspend () -> Any?

typealias AnyDataWriter = DataWriter<Any>

typealias AnyTask = Task<Any?>

typealias AnyCompleteListener = OnCompleteListener<Any?>

/** The DNS resolver and the datagram factory of an NTP request, which the inlined request only null-checks. */
typealias NtpTransport = Any
