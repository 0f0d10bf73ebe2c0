package refresh

/** Refreshes the stored auth info (tokens and profile). */
class RefreshAuthInfoUseCase
