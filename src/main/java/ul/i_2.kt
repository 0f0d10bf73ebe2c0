package ul

typealias i_2 = okhttp3.Call
