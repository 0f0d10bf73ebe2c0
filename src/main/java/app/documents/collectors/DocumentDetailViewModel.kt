package app.documents.collectors

import app.documents.bridge.MultiTypeHolder
import app.mapping2.DocumentMapper
import app.flow.NavigationViewModel
import com.branelor.core.ui.ViewState
import com.branelor.materials.documents.ui.models.DocumentDetail
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the state of a document on the details screen.
 */
class DocumentDetailViewModel(
  val getFileInfo: MultiTypeHolder,
  val mapper: DocumentMapper,
  val dispatcher: CoroutineDispatcher
) : NavigationViewModel() {
  /**
   * Starts neither loading nor in error.
   */
  val viewState = MutableStateFlow(ViewState())
  /**
   * Holds an empty DocumentDetail until a load succeeds.
   */
  val detailState = MutableStateFlow(DocumentDetail())
  /**
   * Read-only view for observers. Only detailState accepts new values.
   */
  val readOnlyDetail = detailState.asStateFlow()
}
