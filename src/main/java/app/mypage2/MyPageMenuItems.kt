package app.mypage2

import jp.co.jaldevik.my.R
import app.ui.CarouselMenuItem

/**
 * マイページメニューアイテムを定義するマスターデータ
 */
object MyPageMenuItems {

    /**
     * アイコンカルーセルで表示するメニューアイテムのリスト
     */
    val iconCarouselMenus = listOf(
        CarouselMenuItem(
            menuId = "ADDRESS",
            titleResId = R.string.myPageIconCarouselMenuItemForAddress,
            iconResId = R.drawable.ic_mypage_address
        ),
        CarouselMenuItem(
            menuId = "PAY",
            titleResId = R.string.myPageIconCarouselMenuItemForPay,
            iconResId = R.drawable.ic_payment_account
        ),
        CarouselMenuItem(
            menuId = "WORK",
            titleResId = R.string.myPageIconCarouselMenuItemForWork,
            iconResId = R.drawable.ic_work_shool_change
        ),
        CarouselMenuItem(
            menuId = "PASSWORD",
            titleResId = R.string.myPageIconCarouselMenuItemForPassword,
            iconResId = R.drawable.ic_card_password_change
        ),
        CarouselMenuItem(
            menuId = "OTHER",
            titleResId = R.string.myPageIconCarouselMenuItemForOther,
            iconResId = R.drawable.ic_others
        )
    )

    /**
     * アップグレード等の手続きメニューアイテムのリスト
     */
    val upgradeMenus = listOf(
        CarouselMenuItem(
            menuId = "UPGRADE",
            titleResId = R.string.myPageUpgrade,
            iconResId = R.drawable.ic_upgrade
        ),
        CarouselMenuItem(
            menuId = "FAMILY_CARD",
            titleResId = R.string.myPageFamilyCard,
            iconResId = R.drawable.ic_family_card
        ),
        CarouselMenuItem(
            menuId = "ADDITIONAL_CARD_REQUEST",
            titleResId = R.string.myPageAdditionalCardRequest,
            iconResId = R.drawable.ic_additional_card_request
        ),
        CarouselMenuItem(
            menuId = "CARD_REISSUE",
            titleResId = R.string.myPageCardReissue,
            iconResId = R.drawable.ic_card_reissue
        ),
        CarouselMenuItem(
            menuId = "SMART_REVOLVING_REGISTER",
            titleResId = R.string.myPageSmartRevolvingRegister,
            iconResId = R.drawable.ic_smart_revolving_register
        ),
        CarouselMenuItem(
            menuId = "LOAN_REQUEST",
            titleResId = R.string.myPageLoanRequest,
            iconResId = R.drawable.ic_loan_request
        )
    )
}
