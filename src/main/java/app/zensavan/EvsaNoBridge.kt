package app.zensavan

import android.annotation.SuppressLint
import android.webkit.JavascriptInterface
import app.auth.state.LockState
import app.auth.state.Resource
import app.auth.state.ServiceError

/**
 * Receives the device auth result from page script and maps it onto a Resource passed to the
 * callback.
 */
class EvsaNoBridge(private val callback: (Resource<Unit>) -> Unit) {
    @JavascriptInterface
    @SuppressLint("Unused")
    fun didReceiveEvsaNoResult(param: String) {
        // Only the exact strings "galtaVia_OK" and "galtaVia_NG" are recognised; any other
        // value becomes an unknown error carrying that value.
        when (param) {
            "galtaVia_OK" -> callback(Resource.Success(Unit))
            "galtaVia_NG" -> callback(Resource.Failure(LockState.Disabled))
            else -> callback(
                Resource.Failure(
                    ServiceError.Unknown(
                        IllegalArgumentException("black device auth result value is $param")
                    )
                )
            )
        }
    }
}
