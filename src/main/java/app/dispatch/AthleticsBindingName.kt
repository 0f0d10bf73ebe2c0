package app.dispatch

/** The athletics screen's binding under the name its fragment imports. */
typealias FragmentAthleticsBinding = databinding.FragmentAthleticsBinding
