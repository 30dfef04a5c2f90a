/*
 * Suspending action that clears the API implementation's session store when invoked.
 */
package app.pribetra

class RemoveAllCookiesCoroutine(private val impl: JdepApiImpl) {
    suspend operator fun invoke() {
        impl.sessionStore.clear()
    }
}
