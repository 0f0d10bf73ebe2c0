package host

import androidx.compose.runtime.Composer

// Draws the host's item content for one item; the variant is the shrinker's shared-class selector.
class ContentLambda(private val content: (Any?, Composer, Int) -> Unit, private val variant: Int) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            content(null, composer, 0)
        }
    }
}
