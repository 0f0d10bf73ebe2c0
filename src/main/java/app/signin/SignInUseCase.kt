package app.signin

import app.wrapping.RepositoryAdapter
import support.ApiService

/** Signs in through the sign-in service that [repository] adapts. */
class SignInUseCase(val apiService: ApiService, val repository: RepositoryAdapter)
