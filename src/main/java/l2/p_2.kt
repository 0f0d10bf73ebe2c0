package l2

typealias p_2 = androidx.media3.common.util.ParsableByteArray
