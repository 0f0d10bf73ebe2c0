package app.view.effects

/** Holds the latest value written through it; readers always see the newest one. */
class DelegateWriter(@Volatile @JvmField var value: Any?)
