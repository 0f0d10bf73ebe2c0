package info

/** Clears the stored info pages (they are fetched in the user's language). */
class ClearInfoDataUseCase
