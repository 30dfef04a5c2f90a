package app.auth.session

import app.model.LoginAuth
import app.model.ServiceMenuType

/**
 * The service menus the login offers, in the order of its offer list; no login offers none.
 */
fun LoginAuth?.getApiEndpoints(): List<ServiceMenuType> =
    this?.appServiceData?.offerServiceIdList.orEmpty().mapNotNull { id ->
        ServiceMenuType.values().find { it.apiName == id }
    }
