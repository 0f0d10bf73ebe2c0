package host

import androidx.compose.runtime.internal.ComposableLambda

// One snackbar of the host with the transition that draws it.
class AnimatedItem(val transition: ComposableLambda)
