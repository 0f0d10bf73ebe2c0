package app.api

// The error of a time zone lookup that found no time zone
object TimeZoneNotFound
