package app.attachments.ui

import com.bumptech.glide.load.Transformation
import com.bumptech.glide.request.BaseRequestOptions

/** Applies [transformation] to resources of [resourceClass]; a required one fails loads it can't apply to. */
fun <Y, T : BaseRequestOptions<T>> BaseRequestOptions<T>.transform(
    resourceClass: Class<Y>,
    transformation: Transformation<Y>,
    isRequired: Boolean,
): T = if (isRequired) transform(resourceClass, transformation) else optionalTransform(resourceClass, transformation)
