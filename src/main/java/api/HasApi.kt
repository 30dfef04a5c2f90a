package api

import app.model.ServiceMenuType

/**
 * Whether [api] is among the service menu API names a login offers.
 */
fun hasApi(apis: List<String>, api: ServiceMenuType): Boolean = api.apiName in apis
