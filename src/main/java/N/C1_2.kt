/*
 * Forwards a call with every argument spelled out to material3's Text composable through
 * reflection. The Method is looked up once, lazily on first use, and then invoked statically, with
 * the caller's composer and change masks passed straight through.
 */
package N

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * material3 Text(String, ...) as compiled: its JVM name is mangled (value-class parameters), so
 * it is called here by that name. The value-class parameters are passed boxed or null.
 */
object C1_2 {
    /**
     * Resolved on the first call and cached; a missing class or a signature mismatch throws at
     * that point.
     */
    private val text: Method by lazy {
        // Primitive classes are needed so that getMethod matches the int and long parameters, not
        // their boxed types.
        val int = Int::class.javaPrimitiveType
        val long = Long::class.javaPrimitiveType
        Class.forName("androidx.compose.material3.TextKt").getMethod(
            "Text--4IGK_g",
            String::class.java, Modifier::class.java, long, long,
            Class.forName("androidx.compose.ui.text.font.FontStyle"),
            Class.forName("androidx.compose.ui.text.font.FontWeight"),
            Class.forName("androidx.compose.ui.text.font.FontFamily"),
            long,
            Class.forName("androidx.compose.ui.text.style.TextDecoration"),
            Class.forName("androidx.compose.ui.text.style.TextAlign"),
            long, int, Boolean::class.javaPrimitiveType, int, int,
            Function1::class.java, TextStyle::class.java, Composer::class.java, int, int, int,
        )
    }

    @JvmStatic
    fun b(
        text: String, modifier: Modifier?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
        fontFamily: Any?, letterSpacing: Long, textDecoration: Any?, textAlign: Any?, lineHeight: Long,
        overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onTextLayout: Function1<*, *>?,
        style: TextStyle?, composer: Composer, changed: Int, changed1: Int, defaults: Int,
    ) {
        try {
            // The receiver is null because the target is a static method of the file class TextKt.
            this.text.invoke(
                null, text, modifier, color, fontSize, fontStyle, fontWeight, fontFamily, letterSpacing,
                textDecoration, textAlign, lineHeight, overflow, softWrap, maxLines, minLines, onTextLayout, style,
                composer, changed, changed1, defaults,
            )
        } catch (e: InvocationTargetException) {
            // Unwraps the reflective wrapper so that callers see the composable's own exception.
            throw e.targetException
        }
    }
}
