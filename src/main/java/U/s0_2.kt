package U

import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialKind
import kotlinx.serialization.descriptors.buildSerialDescriptor
import okhttp3.WebSocket

/**
 * One-argument callbacks merged into one class; caseIndex picks the callback and subject is what
 * it captured.
 */
class s0_2(@JvmField val caseIndex: Int, @JvmField val subject: Any?) : Function1<Any?, Unit> {

    @OptIn(kotlinx.serialization.InternalSerializationApi::class)
    override fun invoke(p1: Any?) {
        when (caseIndex) {
            // The web socket's message channel was closed: close the socket normally.
            2 -> (subject as WebSocket).close(1000, null)
            // A polymorphic serializer's descriptor: the type name, then the value described by
            // the base class, with the serializer's annotations.
            18 -> {
                val serializer = subject as PolymorphicSerializer<*>
                val builder = p1 as ClassSerialDescriptorBuilder
                builder.element("type", String.serializer().descriptor)
                builder.element(
                    "value",
                    buildSerialDescriptor(
                        "kotlinx.serialization.Polymorphic<" + serializer.baseClass.simpleName + ">",
                        SerialKind.CONTEXTUAL
                    )
                )
                @Suppress("UNCHECKED_CAST")
                builder.annotations = PolymorphicSerializer::class.java.getDeclaredField("_annotations")
                    .apply { isAccessible = true }.get(serializer) as List<Annotation>
            }
            else -> throw IllegalArgumentException("Unknown case $caseIndex")
        }
    }
}
