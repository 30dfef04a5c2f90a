package bririlio

/**
 * The service menu API names the login offers; none before the login is known.
 */
val BririLioState.availableApis: List<String>
    get() = loginAuth?.appServiceData?.offerServiceIdList.orEmpty()
