/*
 * Names the seven home shortcut menus; the entry names serve as the ids, so renaming an entry
 * changes its id.
 */
package jp.co.jaldevik.my.ui.home.common

/**
 * The home's shortcut menus, under the ids the payment panels give their carousel items
 * (MenuItemClickHandler reads them back with valueOf).
 */
enum class MenuId {
    MY_JCB_PAY, GOOGLE_PAY, SAFETY_SUPPORT, MERCHANT_REQUEST, ADDITIONAL_PAYMENT, REPAYMENT_CASHING, DEBIT_LIMIT_INQUIRY,
}
