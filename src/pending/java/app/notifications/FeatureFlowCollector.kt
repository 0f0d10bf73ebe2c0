package app.notifications

import com.branelor.classsectionmenu.RoomsMenuFragment

internal class FeatureFlowCollector(private val fragment: RoomsMenuFragment) {

    suspend fun start() {
        fragment.viewModel.featureFlow.collect { featureConfig ->
            val hasRooms = featureConfig.any { info ->
                val textMatches = fragment.isSelectedClassesText(info.getText())
                textMatches && !info.getDisabled()
            }
            fragment.hasRooms = hasRooms
        }
    }
}
