package app.runtime

import java.lang.reflect.InvocationTargetException

/**
 * Calls a library class's declared (private) method on [owner], such as a private suspend one a
 * continuation resumes: an unchecked exception it throws comes out as it is, a checked one or a
 * failed lookup inside an IllegalStateException.
 */
fun callDeclared(type: Class<*>, name: String, owner: Any?, parameterTypes: Array<Class<*>>, args: Array<Any?>): Any? =
    try {
        type.getDeclaredMethod(name, *parameterTypes).apply { isAccessible = true }.invoke(owner, *args)
    } catch (e: InvocationTargetException) {
        val cause = e.cause
        throw if (cause is RuntimeException || cause is Error) cause else IllegalStateException(cause)
    } catch (e: ReflectiveOperationException) {
        throw IllegalStateException(e)
    }
