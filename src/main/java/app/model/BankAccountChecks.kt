package app.model

/**
 * Whether the payment account's bank account row is hidden: an inquiry whose link step is one of
 * the not-applicable ones (Intro, Pending), as the credit payment panel reads them.
 */
fun isBankAccountHidden(data: AccountDataInquiry2?): Boolean =
    data?.accountLinkClass == AuthStep.Intro || data?.accountLinkClass == AuthStep.Pending
