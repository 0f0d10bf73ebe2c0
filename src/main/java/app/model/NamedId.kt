package app.model

import java.io.Serializable
import java.util.Objects

open class NamedId(
    open val name: String,
    open val nameHash: Long
): Serializable {
    /**
     * Equality requires both nameHash and name to match. Subclasses replace this with their own
     * fields.
     */
    override fun equals(other: Any?): Boolean {
        return other is NamedId &&
                nameHash == other.nameHash
                && name == other.name
    }

    override fun hashCode(): Int {
        return Objects.hash(nameHash, name)
    }
}
