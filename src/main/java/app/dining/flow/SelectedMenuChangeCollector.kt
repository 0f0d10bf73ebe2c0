package app.dining.flow

import language.DataSource
import app.locale.GetCurrentLocaleUseCase
import kotlinx.coroutines.flow.FlowCollector

class SelectedMenuChangeCollector(private val dataStore: GetCurrentLocaleUseCase, private val dataSource: DataSource) {
    // Emits true when the current locale differs from the one the data source provides.
    suspend operator fun invoke(flowValue: FlowCollector<Boolean?>) {
        // Compares locales by name only; other fields of the two locale objects are ignored.
        flowValue.emit(dataStore.execute().name != dataSource.getLocale().name)
    }
}
