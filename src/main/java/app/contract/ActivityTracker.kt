package app.contract

/** The entry an [EntryProvider] loads; its contract names no members. */
interface ActivityTracker
