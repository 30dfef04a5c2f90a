/*
 * Maps each PaymentKind to a fixed display label; a new kind needs a branch.
 */
package app.calrara

import app.model.PaymentKind

fun dealStatusText(dealStatus: PaymentKind): String {
    return when (dealStatus) {
        PaymentKind.PAID -> "利用"
        PaymentKind.CANCELLATION -> "取消"
    }
}
