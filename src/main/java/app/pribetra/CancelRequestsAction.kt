/*
 * Invoked as a plain function, it calls cancelAll on the API implementation's scope.
 */
package app.pribetra

class CancelRequestsAction(private val impl: JdepApiImpl) : () -> Unit {
    override fun invoke() = impl.scope.cancelAll()
}
