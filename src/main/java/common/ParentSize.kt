package common

import fab.SizeSpec

/** The button's size when it matches its parent. */
interface ParentSize : SizeSpec
