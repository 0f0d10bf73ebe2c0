/*
 * Extension properties give ChatScreenBinding's generic views the rooms menu's names, reading the
 * binding afresh on each access. Most cast to a narrower widget type, so they fail with
 * ClassCastException on a binding whose view there has another type.
 */
package com.branelor.classsectionmenu

import android.view.View
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ChatScreenBinding

// The rooms menu's views under the names of fragment_rooms_menu (the binding's variant 1)
val ChatScreenBinding.tvRoomsMenuTitle get() = toolbarView as android.widget.TextView
/**
 * avatarTwo and buttonView must both be AppCompatCheckedTextView in this layout.
 */
val ChatScreenBinding.ctvRoomsMenuDropdown get() = avatarTwo as AppCompatCheckedTextView
val ChatScreenBinding.ctvRoomsMenuAction get() = buttonView as AppCompatCheckedTextView
val ChatScreenBinding.fabRoomsMenuSelect: View get() = searchView
val ChatScreenBinding.fabRoomsMenuAction: View get() = fabView
val ChatScreenBinding.rvRoomsMenuRooms: RecyclerView get() = listView
val ChatScreenBinding.rvRoomsMenuSections get() = listTwo as RecyclerView
val ChatScreenBinding.rvRoomsMenuClassSelector get() = groupView as RecyclerView
val ChatScreenBinding.vDivider3: View get() = metaThree
