/*
 * Enumerates contact channel choices, with an explicit none-selected state in place of null.
 */
package app.model

enum class ContactMethod {

    /**
     * 選択されていない
     */
    NO_SELECTED,

    /**
     * メール
     */
    MAIL,

    /**
     * SMS
     */
    SMS
}
