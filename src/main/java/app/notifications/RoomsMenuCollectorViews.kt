package app.notifications

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatScreenBinding
import app.ui.binding.R
import com.branelor.classsectionmenu.rvRoomsMenuSections
import models.ClassModel

// The rooms menu views the collectors update, by their fragment_rooms_menu ids
val ChatScreenBinding.tvRoomsMenuEmptyClasses: TextView get() = root.findViewById(R.id.tvRoomsMenuEmptyClasses)
val ChatScreenBinding.tvRoomsMenuClassTitle: TextView get() = root.findViewById(R.id.tvRoomsMenuClassTitle)
val ChatScreenBinding.clSelectClassWrapper: View get() = root.findViewById(R.id.clSelectClassWrapper)
val ChatScreenBinding.tvFeatureTitle: TextView get() = root.findViewById(R.id.tvFeatureTitle)
val ChatScreenBinding.vRoomsMenuSelectClassDropdownBadge: View get() = root.findViewById(R.id.vRoomsMenuSelectClassDropdownBadge)
val ChatScreenBinding.tvRoomsMenuNotificationCenterBadge: TextView get() = root.findViewById(R.id.tvRoomsMenuNotificationCenterBadge)

// The selected class's features are its sections
val ChatScreenBinding.rvRoomsMenuClassFeatureSelector: RecyclerView get() = rvRoomsMenuSections

// The notification center badge, whose text is the unread count
val ChatScreenBinding.cancelView: TextView get() = tvRoomsMenuNotificationCenterBadge

// The selected class's name in the select-class box
val ChatScreenBinding.messageView: TextView get() = root.findViewById(R.id.tvRoomsMenuSelectedClass)

/** The title the rooms menu shows for a class: its name. */
val ClassModel.title: String get() = name
