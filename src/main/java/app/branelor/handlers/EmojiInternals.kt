package app.branelor.handlers

/** Writes a private static of emoji2's editable factory; compiled code may not, so this goes through reflection. */
fun setEmojiFactoryStatic(name: String, value: Any?) {
    Class.forName("androidx.emoji2.viewsintegration.EmojiEditableFactory").getDeclaredField(name)
        .apply { isAccessible = true }.set(null, value)
}
