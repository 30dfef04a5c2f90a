package repository

import app.auth.state.Resource
import app.model.LoginAuth
import app.model.LoginCredential
import app.model.LoginProcessInfo
import app.model.UserTrackingInfo

interface OrderSession {
    suspend fun closeOrder()
    fun getCart(): UserTrackingInfo
    suspend fun isCartEmpty(): Boolean
    suspend fun addToCart(credential: LoginCredential): Resource<LoginAuth>
    suspend fun loadCart(): Resource<LoginProcessInfo>
    suspend fun isCheckoutReady(): Boolean
    suspend fun checkoutCart(
        passcode: LoginCredential.PasscodeLogin
    ): Resource<LoginCredential.PasscodeLogin>
    suspend fun clearCart(): Resource<Unit>
    /**
     * May return null; replaceQuote takes and returns a non-null LoginAuth.
     */
    fun getCurrentQuote(): LoginAuth?
    fun replaceQuote(quote: LoginAuth): LoginAuth
}
