package manager

import android.content.Context

/**
 * The identity of the school this build is made for: SKU, school client id and parent organisation
 * id. A value is fixed the first time it is set or read, so every later read agrees with it.
 */
class ManagerFunctions {

    private val values = LinkedHashMap<String, Any>()

    fun initialize(sku: String) {
        values["sku"] = sku
    }

    fun getSku(default: String): String = values.getOrPut("sku") { default } as String

    fun getSchoolClientId(default: Int): Int = values.getOrPut("school_client_id") { default } as Int

    fun getParentOrgId(default: Int): Int = values.getOrPut("parent_org_id") { default } as Int

    /** Stores the identity in the app's preferences, for code that has only a context. */
    fun attach(context: Context) {
        val editor = context.applicationContext.getSharedPreferences("manager_functions", Context.MODE_PRIVATE).edit()
        for ((key, value) in values) {
            if (value is Int) editor.putInt(key, value) else editor.putString(key, value.toString())
        }
        editor.apply()
    }
}
