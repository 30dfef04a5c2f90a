/*
 * Forwards each call unchanged to the top-level predicate of the same name in this package, so
 * callers of both forms share one implementation. Account linking calls the login's extension
 * function, which accepts a null login.
 */
package app.model

import app.auth.state.Resource
import app.auth.state.ServiceError
import jp.co.jaldevik.my.ui.dorlerix.velnemex.logic.AuthNecessity

/**
 * The account predicates under the `AccountPredicates.` form some callers use.
 */
object AccountPredicates {

    fun isDisplayableError(appError: ServiceError): Boolean = app.model.isDisplayableError(appError)

    fun isAccountDataActionable(accountData: Resource<AccountDataInquiry2>): Boolean =
        app.model.isAccountDataActionable(accountData)

    fun isAccountRegistered(accountData: Resource<AccountDataInquiry2>): Boolean =
        app.model.isAccountRegistered(accountData)

    fun isAccountLinked(loginAuth: LoginAuth?): Boolean = loginAuth.isAccountLinked()

    fun isAmountUnset(data: CourtesySystemData2?): Boolean = app.model.isAmountUnset(data)

    fun needsAuthSetting(localDorleRixAuthType: AuthMethod3, authTypeUiState: AuthNecessity): Boolean =
        app.model.needsAuthSetting(localDorleRixAuthType, authTypeUiState)
}
