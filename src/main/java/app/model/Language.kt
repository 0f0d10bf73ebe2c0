package app.model

import java.util.UUID

/**
 * A language is a NamedId whose hash is derived only from its code.
 */
class Language(
    val languageName: String,
    val code: String
): NamedId(
    name = languageName,
    nameHash = UUID.nameUUIDFromBytes(code.toByteArray()).mostSignificantBits
) {
    /**
     * Compares name and code directly instead of using the NamedId rule.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Language) return false

        if (languageName != other.languageName) return false
        if (code != other.code) return false

        return true
    }

    override fun hashCode(): Int {
        var result = languageName.hashCode()
        result = 31 * result + code.hashCode()
        return result
    }

    override fun toString(): String {
        return "Language(languageName=$languageName, code=$code)"
    }
}
