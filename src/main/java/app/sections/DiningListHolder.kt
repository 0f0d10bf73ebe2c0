package app.sections

import app.dining.flow.DiningViewModel

/** Holds the dining view model for a section list; a picked section's menus are loaded through it. */
class DiningListHolder(val viewModel: DiningViewModel)
