package mainscreen

/** The two apps the main screen switches between: school media and class rooms. */
enum class AppType { MEDIA, ROOMS }
