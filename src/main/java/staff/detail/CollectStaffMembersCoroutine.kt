package staff.detail

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.ui.binding.ActivityMainBinding
import com.branelor.media.staff.ui.details.StaffDetailBottomSheet
import com.bumptech.glide.Glide
import com.bumptech.glide.c_2
import drawable.InitialsDrawable
import image.AvatarTransformation
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import utils.dpToPx
import utils.toDisplayLink
import java.util.Locale

suspend fun StaffDetailBottomSheet.collectStaffMembers(
    binding: ActivityMainBinding,
    context: Context,
    view: View
) {
    // collectLatest cancels an unfinished bind when a newer staff member arrives, so views show
    // only the latest one.
    viewModel.staffMember.filterNotNull().collectLatest {
        // Initials come from the first character of each name part; an empty part adds nothing.
        val first = it.first.firstOrNull() ?: ""
        val last = it.last.firstOrNull() ?: ""
        val capitalizedName = "$first$last".uppercase(Locale.getDefault())
        // Either default avatar counts as no photo, so the initials placeholder shows instead.
        val nonEmptyStaffImage = if (!it.avatar.equals(
                context.resources.getString(R.string.r_remote_default_avatar_1),
                false
            ) && !it.avatar.equals(
                context.resources.getString(R.string.default_avatar),
                false
            )
        ) {
            it.avatar
        } else {
            null
        }

        // Initialize a Typeface variable to hold the font
        val typeface = try {
            // A missing font resource is tolerated; the placeholder then keeps its default
            // typeface.
            ResourcesCompat.getFont(context, R.font.app_font)
        } catch (e: Resources.NotFoundException) {
            null
        }

        // Proceed with configuring the placeholder
        val placeholderConfig = InitialsDrawable.builder().apply {
            fontSize = dpToPx(24)
            typeface?.let { font = it }
            textColor = ContextCompat.getColor(context, R.color.colorPrimary)
            // Colour 0 is fully transparent, leaving only the initials drawn.
            color = 0
            text = capitalizedName
        }.let { InitialsDrawable(it) }

        // A null image becomes an empty string, so Glide falls back to the placeholder.
        Glide.with(context).load(nonEmptyStaffImage.orEmpty()).transform(AvatarTransformation())
            .m(placeholderConfig)
            .into(binding.staffAvatar)

        binding.staffAvatar.contentDescription = it.fullName

        binding.staffFirstName.text = it.first
        binding.staffLastName.text = it.last
        binding.staffDepartment.apply {
            visibility =
                if (c_2.r(it.department)) View.VISIBLE else View.GONE
            text = it.department
        }
        binding.staffTitle.apply {
            visibility = if (c_2.r(it.title)) View.VISIBLE else View.GONE
            text = it.title
        }
        binding.staffPhone.apply {
            visibility =
                if (c_2.r(it.phoneNumber)) View.VISIBLE else View.GONE
            text = it.phoneNumber
        }

        val link = it.link.toDisplayLink()
        binding.staffLink.apply {
            // Link text is set only when the link view is not a Button and the given view is a
            // TextView.
            if (this !is Button && view is TextView) {
                text = link
            }
            // Visibility is decided from the formatted link, not the raw value.
            visibility = if (c_2.r(link)) View.VISIBLE else View.GONE
        }
    }
}
