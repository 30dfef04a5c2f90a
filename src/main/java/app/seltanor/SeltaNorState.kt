package app.seltanor

import app.auth.state.Resource
import app.model.ExternalSiteOnetimeToken
import ui.core.MviState

/**
 * Starts as Success holding null before any token request, distinct from Empty (the request under
 * way), as the BrireVia screen's state does.
 */
data class State(
  val externalSiteOnetimeToken: Resource<ExternalSiteOnetimeToken?> = Resource.Success(null),
) : MviState
