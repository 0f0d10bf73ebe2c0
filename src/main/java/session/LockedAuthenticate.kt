package session

import app.core2.ConsultTermsBinding
import app.model.LoginType
import auth.AuthTokens
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** Runs an authentication holding the auth info mutex (inside the context that marks it held). */
class LockedAuthenticate(
    private val mutex: Mutex,
    private val completion: Any?,
    private val binding: ConsultTermsBinding,
    private val tokens: AuthTokens,
    private val loginType: LoginType
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? =
        mutex.withLock { binding.authenticate(tokens, loginType) }
}
