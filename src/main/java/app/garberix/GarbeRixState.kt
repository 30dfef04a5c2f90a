/*
 * Holds the user-info resource, which is empty by default, and derives a display name from it.
 */
package app.garberix

import app.auth.state.Resource
import app.auth.state.getData
import app.model.UserInfo2
import ui.core.MviState

data class GarbeRixState(
    val userInfo: Resource<UserInfo2> = Resource.Empty
) : MviState {
    fun getUserName(): String {
        val mobileNo = userInfo.getData()?.mobileNo
        // A null or empty number, including one from an empty resource, gives "-", and the
        // processor reads that as missing.
        return when {
            mobileNo.isNullOrEmpty() -> "-"
            else -> mobileNo
        }
    }
}
