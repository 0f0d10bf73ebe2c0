package ui.models

/*
 * The behaviour loader's names for building the UI models (in its argument order): an incentive
 * from its points first, the student from its total points and picture, a reward from its points.
 */

fun PbisIncentiveItem(points: Int, id: String, name: String, type: String, image: String, createdAt: String): PbisIncentiveUI =
    PbisIncentiveUI(id = id, title = name, value = points, type = type, icon = image, createdAt = createdAt)

fun PbisStudentItem(id: String, totalPoints: Int, picture: String, name: String): PbisStudentUI =
    PbisStudentUI(userId = id, avatar = picture, name = name, balance = totalPoints)

fun RedeemableRewardItem(id: String, name: String, points: Int, icon: String, isEnabled: Boolean): RedeemableRewardUI =
    RedeemableRewardUI(id = id, name = name, value = points, icon = icon, isEnabled = isEnabled)
