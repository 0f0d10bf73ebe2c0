package com.branelor.classsectionmenu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.notifications.ClassSelectorAdapter
import com.branelor.app.R
import com.branelor.app.main.activity.MainActivity

/**
 * The class selection dialog (action_global_classSelectionDialog, opened by the main view model's
 * OpenClassSelection effect, which the rooms menu's select-class box sends): the user's classes by
 * name; the class picked becomes the selected class (ClassSelectionViewModel.selectNewClassModel)
 * and the dialog closes.
 */
class ClassSelectionDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = inflater.inflate(R.layout.dialog_class_selection, container, false) as RecyclerView
        val classSelection = (requireActivity() as MainActivity).homeViewModel.classesRepository
        val adapter = ClassSelectorAdapter { classModel ->
            classSelection.selectNewClassModel(classModel)
            dismiss()
        }
        list.adapter = adapter
        adapter.submitList(classSelection.classList.value)
        return list
    }
}
