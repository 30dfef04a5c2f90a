/*
 * Lists the two payment report screen actions, one per constant.
 */
package jp.co.jaldevik.my.ui.usagestatus.paymentreport.logic

enum class PaymentReportAction {
    SCREEN_SUB_MENU_CLICKED,
    LIST_HEADER_SORT_ICON_CLICK,
}
