@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

package app.runtime

import android.animation.ValueAnimator
import com.google.android.material.internal.StateListAnimator
import com.google.firebase.encoders.ObjectEncoder
import com.google.firebase.encoders.ValueEncoder
import com.google.firebase.encoders.proto.ProtobufDataEncoderContext
import com.lyft.kronos.Clock
import com.lyft.kronos.internal.ntp.SntpClient
import java.io.OutputStream

// Library constructors MultiTaskHandler's merged branches call that the library keeps private: each
// is called reflectively under the name the branch uses, so the branch's own line stays.

/** Material's state list animator entry: the state set and the animator it runs. */
fun StateTuple(specs: IntArray, animator: ValueAnimator): StateListAnimator.Tuple =
    StateListAnimator.Tuple::class.java.getDeclaredConstructor(IntArray::class.java, ValueAnimator::class.java)
        .also { it.isAccessible = true }.newInstance(specs, animator)

/** Firebase's protobuf encoder context over a stream, with the object and value encoders by class. */
fun JsonEncoderContext(
    stream: OutputStream,
    objectEncoders: Map<Class<*>, ObjectEncoder<*>>,
    valueEncoders: Map<Class<*>, ValueEncoder<*>>,
    fallbackEncoder: ObjectEncoder<Any?>
): ProtobufDataEncoderContext = ProtobufDataEncoderContext::class.java.getDeclaredConstructor(
    OutputStream::class.java, Map::class.java, Map::class.java, ObjectEncoder::class.java
).also { it.isAccessible = true }.newInstance(stream, objectEncoders, valueEncoders, fallbackEncoder)

/** Kronos's NTP response: the device's time and the offset the server reply gave. */
fun NtpResult(deviceCurrentTimestampMs: Long, deviceElapsedTimestampMs: Long, offsetMs: Long, deviceClock: Clock): SntpClient.Response =
    SntpClient.Response::class.java.getDeclaredConstructor(
        Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Long::class.javaPrimitiveType, Clock::class.java
    ).also { it.isAccessible = true }.newInstance(deviceCurrentTimestampMs, deviceElapsedTimestampMs, offsetMs, deviceClock)
