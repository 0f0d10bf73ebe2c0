package app.mapping2

/**
 * The mapper the staff pager is built with; the staff source maps each page's entries into
 * StaffMemberUI itself.
 */
class StaffUIDataMapper
