/*
 * Supplies the SignInApi used to reach the database.
 */
package app.analytics

import app.notify.SignInApi

interface DatabaseProvider {
    fun getDatabase(): SignInApi
}
