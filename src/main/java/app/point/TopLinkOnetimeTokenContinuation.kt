package app.point

import app.auth.state.foldResourceAsync
import app.auth.state.mapNotNull
import bt.f_2

suspend fun topLinkOnetimeTokenContinuation(
    result: PointTopState,
    sink: f_2<PointTopEffect>,
    token: String,
    source: PointTopEvent.BrireViaTopLinkClicked,
) {
    // A null onetimeToken means nothing was requested, so this returns without sending anything.
    val resource = result.onetimeToken ?: return
    // Failures, including a missing value, are reported tagged with the top-link click.
    resource.mapNotNull().foldResourceAsync(
        onSuccess = { value ->
            sink.send(PointTopEffect.PageStatusAction(value.onetimeToken, token))
        },
        onFailure = { error ->
            sink.send(PointTopEffect.AppErrorAction(error, source))
        }
    )
}
