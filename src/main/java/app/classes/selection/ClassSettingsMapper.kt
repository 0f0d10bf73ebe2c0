package app.classes.selection

import app.login.dialogs.DialogHelper
import app.serialization.orFalse
import com.branelor.rooms.classes.provider.repository.models.ClassSettingsDTO
import com.google.gson.Gson
import com.google.gson.JsonObject
import models.ClassFeatures
import models.ClassModel

/**
 * The class from the list with the sections its settings turn on; a null body, or one without
 * settings, leaves the class as it is.
 */
fun DialogHelper.toClassModel(classModel: ClassModel, settingsBody: JsonObject?): ClassModel {
    val settings = settingsBody?.let { Gson().fromJson(it, ClassSettingsDTO::class.java) }?.settings
        ?: return classModel
    return classModel.copy(
        features = ClassFeatures(
            behaviorEnabled = settings.isBehaviorEnabled.orFalse(),
            classworkEnabled = settings.isClassworkEnabled.orFalse(),
            materialsEnabled = settings.isMaterialsEnabled.orFalse()
        )
    )
}
