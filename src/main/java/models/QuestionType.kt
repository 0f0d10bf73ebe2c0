package models

/** Kind of a class form question; viewType picks the row layout the details list inflates for it. */
enum class QuestionType(val viewType: Int) {
    SHORT_ANSWER(1),
    LONG_ANSWER(2),
    SINGLE_CHOICE(3),
    MULTIPLE_CHOICE(4),
    DATE_TIME(5),
    EMAIL(6),
    PHONE_NUMBER(7),
    SCALE(8),
    E_SIGNATURE(12),
}
