package responses

/** What an operation in progress reports: loading, idle, done with its data, or an error message. */
interface OperationResult

object Loading : OperationResult

object Idle : OperationResult

data class Completed(val data: Any?) : OperationResult

data class GeneralError(val message: String) : OperationResult
