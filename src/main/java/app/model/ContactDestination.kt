/*
 * Lists four contact destination cases, from several down to none.
 */
package app.model

enum class ContactDestination {
    MULTI_DEST,
    ONLY_PHONE,
    ONLY_MAIL,
    NONE
}
