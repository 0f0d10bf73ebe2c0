package sections

/** Maps a school's sections to the data the menu shows. */
class SectionUIDataMapper
