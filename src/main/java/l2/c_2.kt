package l2

typealias c_2 = androidx.media3.common.util.Consumer<androidx.media3.extractor.text.CuesWithTiming>
