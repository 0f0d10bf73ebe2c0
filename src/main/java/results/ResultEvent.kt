package results

// A finished request: code 0 carries the value, any other code is the error it failed with
class ResultEvent(@JvmField val resultCode: Int, @JvmField val value: Any?)
