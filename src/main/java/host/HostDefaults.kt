package host

import androidx.compose.runtime.Composer

// SnackbarHost's default item content: material3's own `{ Snackbar(it) }`, a compiled singleton
// lambda whose name Kotlin source can't spell, so it is read from its static field.
object HostDefaults {
    @Suppress("UNCHECKED_CAST")
    val content: (Any?, Composer, Int) -> Unit by lazy {
        Class.forName("androidx.compose.material3.ComposableSingletons\$SnackbarHostKt")
            .getField("lambda-1").get(null) as (Any?, Composer, Int) -> Unit
    }
}
