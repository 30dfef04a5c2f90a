package jp.co.jaldevik.my.ui.mypage.mypage.logic

/**
 * Menu entries for the my page; ordinal follows declaration order, so reordering changes ordinals.
 */
enum class MyPageMenuItem {
    ADDRESS, PAY, WORK, PASSWORD, OTHER, UPGRADE, FAMILY_CARD, CARD_REISSUE, ADDITIONAL_CARD_REQUEST,
    SMART_REVOLVING_REGISTER, LOAN_REQUEST,
}
