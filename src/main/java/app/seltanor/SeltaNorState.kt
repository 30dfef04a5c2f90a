package app.seltanor

import app.auth.state.Resource
import app.model.ExternalSiteOnetimeToken
import ui.core.MviState

/**
 * Starts as Empty, before any token request.
 */
data class State(
  val externalSiteOnetimeToken: Resource<ExternalSiteOnetimeToken> = Resource.Empty,
) : MviState
