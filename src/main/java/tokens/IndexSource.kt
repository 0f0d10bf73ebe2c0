package tokens

/** The source a token index is read from. */
class IndexSource
