package serialization

import com.google.gson.annotations.SerializedName

/**
 * The JSON key of a DTO field. Responses are parsed by Gson (Retrofit's Gson converter and plain
 * Gson instances), which reads this runtime annotation from the backing field with no extra setup.
 */
typealias JsonName = SerializedName
