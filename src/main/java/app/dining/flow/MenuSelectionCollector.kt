package app.dining.flow

import app.menu.Disclaimer
import kotlinx.coroutines.flow.FlowCollector

class MenuSelectionCollector(private val viewModel: DiningViewModel) {
    suspend operator fun invoke(flowValue: FlowCollector<Disclaimer?>) {
        // On failure nothing is emitted, so collectors keep whatever disclaimer they held before.
        val result = viewModel.disclaimerUseCase.execute()
        if (result.isSuccess) {
            // On success the value is taken as non-null; a null value would throw here.
            val response = result.getOrNull()!!
            flowValue.emit(Disclaimer(response.fdaStatement, response.mobileLinkText))
        }
    }
}
