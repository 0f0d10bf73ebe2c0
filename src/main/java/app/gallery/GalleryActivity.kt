package app.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgsLazy
import androidx.viewpager2.widget.ViewPager2
import com.bumptech.glide.Glide

/**
 * The gallery (galleryNavGraph's screen): the images a news article, a combined feed post or a
 * live feed post hands over, one page each, opened at the tapped one.
 */
class GalleryActivity : AppCompatActivity() {

    /** images and position, read from the intent's extras (GalleryStateFactory kind 0 throws when there are none). */
    val args: GalleryState by NavArgsLazy(GalleryState::class) { GalleryStateFactory(0, this).invoke() as Bundle }

    lateinit var pager: ViewPager2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pager = ViewPager2(this)
        setContentView(pager)
        pager.adapter = GalleryPagerAdapter().apply {
            list = args.images ?: emptyArray()
            glideRequests = Glide.with(this@GalleryActivity)
        }
        // A position outside the list (the cover image is not among the gallery's) opens the first image.
        pager.setCurrentItem(args.position.takeIf { it in 0 until (args.images?.size ?: 0) } ?: 0, false)
    }
}
