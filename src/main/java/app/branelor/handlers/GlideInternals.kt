package app.branelor.handlers

import android.graphics.drawable.AnimatedImageDrawable
import android.graphics.drawable.Drawable
import com.bumptech.glide.load.engine.Resource

/** Glide's resource around an animated drawable; the class is package-private, so it is built by reflection. */
@Suppress("UNCHECKED_CAST")
fun animatedImageDrawableResource(drawable: AnimatedImageDrawable): Resource<Drawable> =
    Class.forName("com.bumptech.glide.load.resource.drawable.AnimatedImageDecoder\$AnimatedImageDrawableResource")
        .getDeclaredConstructor(AnimatedImageDrawable::class.java).apply { isAccessible = true }
        .newInstance(drawable) as Resource<Drawable>
