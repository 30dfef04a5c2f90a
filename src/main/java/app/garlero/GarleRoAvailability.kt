package app.garlero

import app.marketing.hasAnyTag
import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * Whether the login offers the safety-support (GarleRo) settings: one of the usage notice,
 * over-use notice or usage restriction services that the safety tab shows.
 */
fun isGarleRoAvailable(loginAuth: LoginAuth?): Boolean = hasAnyTag(
    loginAuth,
    ServiceMenuType.API_SPAP_USAGE_NOTICE,
    ServiceMenuType.API_SPAP_OVER_USE_NOTICE,
    ServiceMenuType.API_SPAP_USAGE_RESTRICTION,
)
