/*
 * Aliases the behavior screen's state as BehaviorViewState and adds read-only names that forward
 * to fields of ViewState and PbisStudentUI.
 */
package app.student.notes

import ui.models.PbisIncentiveUI
import ui.models.PbisStudentUI

typealias BehaviorViewState = ViewState

// The overview's names for the state's fields.
val ViewState.status: ViewStatus get() = viewStatus

val ViewState.profile: PbisStudentUI? get() = student

val ViewState.items: List<PbisIncentiveUI> get() = incentiveList

val PbisStudentUI.imageUrl: String get() = avatar

val PbisStudentUI.count: Int? get() = balance
