/*
 * Turns a menu id string from the home screen into one navigation action. Because the class is
 * itself a (String) -> Unit, an instance can be passed straight in as a click callback. The
 * guidance-board case runs the injected lambda, and every other handled case goes through the
 * activity's navigation intents or its web opener.
 */
package app.home.cards

import app.auth.state.WebDestination
import app.navigation.startActivitySlideInBottom
import app.navigation.startActivitySlideInRight
import app.ui2.NetworkErrorActivity
import jp.co.jaldevik.my.ui.home.common.MenuId

/**
 * ホーム画面のメニュー項目クリックを処理するクラス
 *
 * @param onGuidanceBoard ガイダンスボードへの遷移を行うコールバック
 * @param controller ナビゲーション操作とWebView呼び出しに使用するActivityインスタンス
 */
class MenuItemClickHandler(
    private val onGuidanceBoard: () -> Unit,
    private val controller: NetworkErrorActivity?
) : (String) -> Unit {
    /**
     * Takes a menu id string and routes it. When controller is null, every branch except
     * MY_JCB_PAY (the guidance board) does nothing.
     */
    override fun invoke(menuId: String) {
        // valueOf needs the exact constant name; MenuId constants not listed below fall to else
        // and do nothing.
        when (MenuId.valueOf(menuId)) {
            MenuId.MY_JCB_PAY -> {
                onGuidanceBoard()
            }

            // The argument is built only after the null check, since controller is a val and is
            // smart-cast inside the safe call.
            MenuId.GOOGLE_PAY -> {
                controller?.startActivitySlideInRight(controller.navigation.googlePayIntent())
            }

            // Unlike the web entries below, this one uses openWebUrl instead of a webIntent
            // started with a slide-in animation.
            MenuId.MERCHANT_REQUEST -> {
                controller?.openWebUrl(WebDestination.MerchantRequestForm)
            }

            MenuId.SAFETY_SUPPORT -> {
                controller?.startActivitySlideInBottom(controller.navigation.securityIntent())
            }

            // These three cases share one pattern: build a web intent for a fixed WebDestination,
            // then slide it in from the bottom.
            MenuId.ADDITIONAL_PAYMENT -> {
                controller?.startActivitySlideInBottom(controller.navigation.webIntent(WebDestination.FinanceAddPaymentMenu))
            }

            MenuId.REPAYMENT_CASHING -> {
                controller?.startActivitySlideInBottom(controller.navigation.webIntent(WebDestination.MypageGuideClstmt))
            }

            MenuId.DEBIT_LIMIT_INQUIRY -> {
                controller?.startActivitySlideInBottom(controller.navigation.webIntent(WebDestination.DebitLimitInquiry))
            }

            else -> {}
        }
    }
}
