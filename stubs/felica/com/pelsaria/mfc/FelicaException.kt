// Stand-in for the FeliCa SDK's com.pelsaria.mfc.FelicaException (errors of the FeliCa chip service).
package com.pelsaria.mfc

/**
 * An error of the FeliCa service with its error codes.
 */
open class FelicaException(
    val errorCode: Int,
    val rfEmvErrorCode: Int,
    errorMessage: String?,
) : Exception(errorMessage)
