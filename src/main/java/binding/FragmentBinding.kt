package binding

/** The live feed screen's binding (layout fragment.xml), under the name LiveFeedCollector imports. */
typealias FragmentBinding = databinding.FragmentBinding
