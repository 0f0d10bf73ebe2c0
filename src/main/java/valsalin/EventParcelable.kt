package valsalin

/** The combined feed screen's view model under the name the fragment uses. */
typealias EventParcelable = ValsaLinViewModel
