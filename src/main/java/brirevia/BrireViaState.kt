/*
 * Screen state; the token starts as a successful resource holding null.
 */
package brirevia

import app.auth.state.Resource
import app.model.ExternalSiteOnetimeToken
import ui.core.MviState

data class State(
    val externalSiteOnetimeToken: Resource<ExternalSiteOnetimeToken?> = Resource.Success(null)
) : MviState
