package submission

/** The main button of the assignment screen. */
enum class PrimaryAction { Submit, MarkAsDone }
