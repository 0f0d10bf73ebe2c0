package assignment

/** The assignment screens' view model, under the package the view screen imports it from. */
typealias SubmitAssignmentViewModel = submission.SubmitAssignmentViewModel
