package app.home

import home.MainViewModel

import app.state.Event
import badge.Badge
import app.model.FormSection
import forms.model.FormItem
import models.ClassModel
import models.Post
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/**
 * Forwards each upstream value to classCollector; number selects how the value is filtered or
 * converted first.
 */
class FlowCollectorAdapter(
    val classCollector: FlowCollector<Any>,
    val mainViewModel: MainViewModel,
    val number: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when(number){
            0->{
                // The cast checks only for a List, not its element type; each item is mapped to
                // its domain model before one list is emitted.
                val lstItem = value as List<FormItem>
                val lstDomain = mutableListOf<Any>()
                lstItem.forEach {
                    lstDomain.add(mainViewModel.settingsMapper.toDomainModel(it))
                }
                classCollector.emit(lstDomain)
            }
            1->{
                // Posts pass through only while the current product is PHOTOGALLERYSTAFF;
                // otherwise they are dropped.
                if(mainViewModel.state.value.currentProduct == Product.PHOTOGALLERYSTAFF){
                    val value = value as Post
                    classCollector.emit(value)
                }
            }

            2->{
                if(mainViewModel.state.value.currentProduct == Product.EBP){
                    val item = value as FormSection
                    classCollector.emit(value)
                }
            }

            3->{
                val item = value as Badge
                // Needs getRoomsUser to hold an Event carrying a ClassModel; badges for any other
                // class id are dropped.
                val selectedClass  = (mainViewModel.classesRepository.getRoomsUser.value as Event<*>).data as ClassModel
                if(item.classId == selectedClass.id)classCollector.emit(value)
            }

            4->{
                lateinit var newValue: MainRecyclerViewItem
                val item = value as FormSection
                newValue = mainViewModel.sectionsMapper.toMainSection(value)
                classCollector.emit(newValue)
            }
            5->{
                lateinit var newValue: MainRecyclerViewItem
                val item = value as Post
                newValue = mainViewModel.sectionsMapper.mapPost(item, null)
                classCollector.emit(newValue)
            }
            else->{
                // Any number outside 0..5 expects a Boolean, updates the picker flag, then emits
                // Unit.
                mainViewModel.mutableState.update {
                    it.copy(
                        showTranslationsPicker = value as Boolean
                    )
                }
                classCollector.emit(Unit);
            }
        }

    }
}
