package app.animation2

object AnimationSpecs {
    val posInfinity1D = Vector1D(Float.POSITIVE_INFINITY)
    val posInfinity2D = Vector2D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    val posInfinity3D = Vector3D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    val posInfinity4D = Vector4D(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY)
    val negInfinity1D = Vector1D(Float.NEGATIVE_INFINITY)
    val negInfinity2D = Vector2D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    val negInfinity3D = Vector3D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
    val negInfinity4D = Vector4D(Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)

    fun <T : AnimationVector> copyVector(vector: T): T {
        // Builds a fresh instance of the same type and copies each of the length() components into
        // it by index.
        return newVectorInstance(vector).apply { repeat(length()) { index -> set(index, vector.get(index)) } }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : AnimationVector> newVectorInstance(vector: T): T {
        // Unchecked cast, which relies on newInstance returning the same concrete type as vector.
        return vector.newInstance() as T
    }

    fun spring(dampingRatio: Float): SpringSpec {
        return SpringSpec(dampingRatio, VisibilityThresholds.converter, 0.01f, 8)
    }

    // Bit 2 of mask selects the default stiffness, bit 4 a null threshold.
    fun springConfig(stiffness: Float, visibilityThreshold: Any?, mask: Int): SpringConfig {
        // For example, springConfig(300f, t, 2) gives stiffness 1500 and keeps t, while mask 6
        // also sets the threshold to null. The damping ratio is always 1.0.
        val actualStiffness = if ((mask and 2) != 0) 1500.0f else stiffness
        val actualThreshold = if ((mask and 4) != 0) null else visibilityThreshold
        return SpringConfig(1.0f, actualStiffness, actualThreshold)
    }

    // Bit 4 of mask selects the default easing.
    fun <T> tween(
        durationMillis: Int,
        mask: Int,
        easing: Easing,
    ): TweenSpec<T> {
        val actualEasing = if ((mask and 4) != 0) Easings.standard else easing
        // The delay is always 0.
        return TweenSpec(durationMillis, 0, actualEasing)
    }
}
