package operations

/** Runs one named server [operation]; its results are logged under the operation's name. */
class OperationExecutor(val operation: Operation) {
    interface Operation {
        val name: String
    }
}
