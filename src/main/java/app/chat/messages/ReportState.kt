package app.chat.messages

/** Result of sending a message report. */
sealed interface ReportState

/** The report was accepted. */
class ReportSent : ReportState

object ReportError : ReportState
