/*
 * A sealed set of account-link outcomes, each tied to a RegistrationStatus, that the processor
 * chooses from. Several outcomes share one status, so linkStatus alone can't tell them apart. Two
 * outcomes carry data: a web page url, or the ServiceError behind the outcome.
 */
package accountbalance.service

import app.auth.state.ServiceError
import jp.co.jaldevik.my.ui.safetysetting.accountbalanceservice.logic.RegistrationStatus

internal sealed class AccountLinkConcern(val linkStatus: RegistrationStatus) {

    object Unregistered: AccountLinkConcern(linkStatus = RegistrationStatus.UNREGISTERED)

    object Registered: AccountLinkConcern(linkStatus = RegistrationStatus.REGISTERED)

    object Active: AccountLinkConcern(linkStatus = RegistrationStatus.REGISTERED)

    data class NeedUserOperationConcern(val url: String): AccountLinkConcern(linkStatus = RegistrationStatus.REGISTERED)

    object Suspended: AccountLinkConcern(linkStatus = RegistrationStatus.REGISTERED)

    data class NotApplicableConcernError(val appError: ServiceError): AccountLinkConcern(linkStatus = RegistrationStatus.NONE)

    object Ineligible: AccountLinkConcern(linkStatus = RegistrationStatus.NONE)

    object Unavailable: AccountLinkConcern(linkStatus = RegistrationStatus.NONE)

    object Deferred: AccountLinkConcern(linkStatus = RegistrationStatus.NONE)
}
