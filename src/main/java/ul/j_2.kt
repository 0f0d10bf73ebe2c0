package ul

typealias j_2 = okhttp3.Callback
