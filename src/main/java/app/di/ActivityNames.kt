/*
 * Collects the fully qualified class names of four activities into a fixed list, in the same
 * string form that ActivityTracker stores from a paused activity's component name.
 */
package app.di

import jp.co.jaldevik.my.ui.dorlerix.ixmetec.DorleRixIxmeTecActivity
import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.AccountBalanceServiceActivity
import jp.co.jaldevik.my.ui.startup.walkthrough.WalkThroughActivity
import jp.co.jaldevik.my.ui.usagestatus.paymentreport.PaymentReportActivity

/**
 * 各種ActivityのClass<*>.nameのリスト
 */
object ActivityNames {
    /**
     * The list is built once, when the object is first accessed, in source order.
     */
    val activityNames: List<String> = listOf(
        DorleRixIxmeTecActivity::class.java.name, // 支払いパスワード設定
        AccountBalanceServiceActivity::class.java.name, // 残高情報サービス
        WalkThroughActivity::class.java.name,
        PaymentReportActivity::class.java.name, // ご利用履歴
    )
}
