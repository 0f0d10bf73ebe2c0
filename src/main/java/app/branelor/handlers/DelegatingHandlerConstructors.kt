@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE", "UNCHECKED_CAST")

package app.branelor.handlers

import android.widget.EditText
import androidx.emoji2.viewsintegration.EmojiEditableFactory
import androidx.emoji2.viewsintegration.EmojiTextWatcher

// emoji2's watcher and editable factory constructors are package-private or private there, so
// DelegatingHandler's calls of them go through reflection (compiled code may not call them).

internal fun EmojiTextWatcher(editText: EditText, expectInitializedEmojiCompat: Boolean): EmojiTextWatcher =
    EmojiTextWatcher::class.java
        .getDeclaredConstructor(EditText::class.java, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .newInstance(editText, expectInitializedEmojiCompat)

internal fun EmojiEditableFactory(): EmojiEditableFactory =
    EmojiEditableFactory::class.java.getDeclaredConstructor().apply { isAccessible = true }.newInstance()

// retrofit's executor-bound call wrapper (its constructor is package-private there)
internal fun executorCallbackCall(executor: java.util.concurrent.Executor, call: retrofit2.Call<Any?>): retrofit2.Call<Any?> =
    Class.forName("retrofit2.DefaultCallAdapterFactory\$ExecutorCallbackCall")
        .getDeclaredConstructor(java.util.concurrent.Executor::class.java, retrofit2.Call::class.java)
        .apply { isAccessible = true }
        .newInstance(executor, call) as retrofit2.Call<Any?>

// emoji2's shared editable factory and its lock (private statics there), read by reflection
internal fun emojiEditableFactoryStatic(name: String): Any? =
    EmojiEditableFactory::class.java.getDeclaredField(name).apply { isAccessible = true }.get(null)

// The Crashlytics platform provider's context (a private field there)
internal val com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider.context: android.content.Context
    get() = com.google.firebase.crashlytics.internal.DevelopmentPlatformProvider::class.java.getDeclaredField("context")
        .apply { isAccessible = true }.get(this) as android.content.Context
