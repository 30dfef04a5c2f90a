package app.home

import app.marketing.hasAnyFrameType
import app.model.AccountType
import app.model.LoginAuth

/**
 * Whether a home offers the Google Pay overlay (QUICPay on Google Pay): the device has FeliCa and
 * the login's card is a credit or debit card.
 */
fun shouldShowOverlay(loginAuth: LoginAuth?, isFelicaAvailable: Boolean): Boolean =
    isFelicaAvailable && hasAnyFrameType(loginAuth, AccountType.NORMAL, AccountType.DEBIT)
