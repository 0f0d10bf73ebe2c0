package submit.assignment.nav

import app.common.FeatureModule

/** Maps the rooms stream's items and submissions ([kind]) with the helpers in [featureModule]. */
class StreamMapper(val featureModule: FeatureModule, val kind: Int)
