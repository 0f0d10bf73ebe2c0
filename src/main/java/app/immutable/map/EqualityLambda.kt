package app.immutable.map

import com.google.android.gms.internal.measurement.D1_2

import kotlin.jvm.internal.Lambda

/**
 * kind selects the comparison: 0 backs pairEquals, and any other value backs mapEntryEquals.
 */
class EqualityLambda(arity: Int, @JvmField val kind: Int) :
    Lambda<Any?>(arity),
    Function2<Any?, Any?, Any?>
{
    /**
     * Shared two-argument instances, so callers never allocate a new comparator per equality
     * check.
     */
    companion object {
        @JvmField
        val pairEquals: EqualityLambda =
            EqualityLambda(2, 0)

        @JvmField
        val mapEntryEquals: EqualityLambda =
            EqualityLambda(2, 1)
    }

    // Each branch checks its arguments, then throws.
    override fun invoke(a: Any?, b: Any?): Any? {
        when (kind) {
            0 -> {
                D1_2.x(a)
                D1_2.x(b)
                throw NullPointerException()
            }
            else -> {
                D1_2.x(a)
                throw NullPointerException()
            }
        }
    }
}
