/*
 * Exposes the dining flow's view model in this package as DiningViewModel.
 */
package dining

typealias DiningViewModel = app.dining.flow.DiningViewModel
