package chat

/** Why a message is reported; the name is what the report form stores. */
enum class ReportReason {
    INAPPROPRIATE,
    BULLYING,
    SPAM,
    OTHER,
}
