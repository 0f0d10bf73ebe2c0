package app.chat.messages

/**
 * What a view model's paging source factory (a DispatchLambda case) closes over, in the order the
 * case reads them; the case stores the source it builds back into one of the slots.
 */
class SourceSlots<A, B, C, D, E, F>(
    var first: A,
    var second: B,
    var third: C,
    var fourth: D,
    var fifth: E,
    var sixth: F
)
