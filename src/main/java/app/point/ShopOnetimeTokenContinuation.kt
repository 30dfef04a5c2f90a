package app.point

import app.auth.state.foldResourceAsync
import app.auth.state.mapNotNull
import bt.f_2

suspend fun shopOnetimeTokenContinuation(
    result: PointTopState,
    sink: f_2<PointTopEffect>,
    token: String,
    source: PointTopEvent.BrireViaShopClicked,
) {
    // A null onetimeToken means no request was made, so nothing is sent and no error is raised.
    val resource = result.onetimeToken ?: return
    // mapNotNull routes a missing value to onFailure, which reports the error tagged with the shop
    // click.
    resource.mapNotNull().foldResourceAsync(
        onSuccess = { value ->
            sink.send(PointTopEffect.PageStatusAction(value.onetimeToken, token))
        },
        onFailure = { error ->
            sink.send(PointTopEffect.AppErrorAction(error, source))
        }
    )
}
