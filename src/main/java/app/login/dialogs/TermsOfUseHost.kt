package app.login.dialogs

import com.branelor.app.main.activity.MainActivity

/** The terms were accepted: the activity goes on from the terms screen to the start destination. */
internal fun MainActivity.enableNextButton() = navigateToStartDestination()
