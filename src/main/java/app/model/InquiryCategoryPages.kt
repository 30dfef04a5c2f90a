package app.model

/**
 * The lost-or-stolen screen's page ids: with login data cached (A) and without (B). The code
 * names no id for them; they take the third and fourth of the five [InquiryCategory] pages
 * (support desk logged in / out, lost or stolen logged in / out, lost-or-stolen phones).
 */
typealias InquiryCategoryA = InquiryCategory.Page115227340

typealias InquiryCategoryB = InquiryCategory.Page115227341
