package media.staff.list

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.paging.PagingDataAdapter
import app.assignments.ui.MultiClickListener
import app.login.dialogs.AppUtils.dpToPx
import avatar.AvatarPlaceholderDrawable
import com.branelor.media.staff.R
import com.branelor.media.staff.databinding.ItemStaffMemberBinding
import com.branelor.media.staff.ui.model.StaffMemberUI
import com.bumptech.glide.Glide
import forms.detail.DiffCallback
import image.AvatarTransformation
import java.util.Locale

class StaffMemberAdapter(
    val viewModel: StaffViewModel
) : PagingDataAdapter<StaffMemberUI, StaffMemberViewHolder>(DIFF_CALLBACK) {
    companion object {
        private val DIFF_CALLBACK = DiffCallback<StaffMemberUI>(2)
    }

    /**
     * Paging can return null for a placeholder item. In that case nothing is bound and the row
     * keeps its previous content.
     */
    override fun onBindViewHolder(holder: StaffMemberViewHolder, position: Int) {
        getItem(position)?.run {
            with(holder.binding) {
                root.setOnClickListener(MultiClickListener(holder.adapter, this@run, position, 1))

                // Uses the first letter of each name for the initials. Empty names give fewer
                // letters, and an empty string when both are empty.
                val initials = "${first.firstOrNull() ?: ""}${last.firstOrNull() ?: ""}".uppercase(Locale.getDefault())

                // Default avatar images are replaced by the initials placeholder
                val originalAvatar = avatar
                // Avatars whose URL contains either default-avatar string become null, which loads
                // an empty URL so the initials placeholder stays visible.
                val imageUrl = originalAvatar.takeIf {
                    !it.orEmpty()
                        .contains(logo.context.resources.getString(R.string.avatar_default)) &&
                            !it.orEmpty()
                                .contains(logo.context.resources.getString(R.string.avatar_default_png))
                }

                // If the font is missing, the placeholder falls back to the drawable's default
                // font instead of crashing.
                val font = try {
                    ResourcesCompat.getFont(logo.context, R.font.montserrat_bold)
                } catch (e: Resources.NotFoundException) {
                    null
                }

                val avatarPlaceHolder = AvatarPlaceholderDrawable.builder()
                    .setOuterRadius(dpToPx(24))
                    .apply { font?.let { setFont(it) } }
                    .setTextColor(ContextCompat.getColor(logo.context, R.color.sky_blue_500))
                    .setTextSize(0)
                    .setText(initials)
                    .build()

                Glide.with(logo.context)
                    .load(imageUrl.orEmpty())
                    .transform(AvatarTransformation())
                    .placeholder(avatarPlaceHolder)
                    .into(logo)

                logo.contentDescription = root.context.getString(R.string.staff_avatar, fullName)

                tvFirstName.text = first
                tvLastName.text = last
                tvTitle.text = title
            }
        }
    }
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StaffMemberViewHolder {
        return StaffMemberViewHolder(
            this,
            ItemStaffMemberBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }
}
