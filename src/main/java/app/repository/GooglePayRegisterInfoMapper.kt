/*
 * Turns a register-info API response into the app's GooglePayRegistrationInfo model, copying the
 * opaque card, its descriptor, the last four card digits and the address into app model types. The
 * repository passes it as a plain function to mapFlat on the API result. A null resultData yields
 * null instead of a model.
 */
package app.repository

import app.model.AddressData
import app.model.CardDescriptor
import app.model.GooglePayRegistrationInfo
import app.model.OpaquePaymentCard
import jp.co.jaldevik.my.data.api.jdep.models.response.GooglePayRegisterInfo

internal object GooglePayRegisterInfoMapper : (GooglePayRegisterInfo) -> GooglePayRegistrationInfo? {
    override fun invoke(responseEntity: GooglePayRegisterInfo): GooglePayRegistrationInfo? {
        // Only resultData is null-checked; googlePayRegisterData, opaquePaymentCard,
        // cardDescriptor and addressData are read directly inside it.
        return responseEntity.resultData?.let {
            // Every field is copied one to one.
            with(it.googlePayRegisterData) {
                GooglePayRegistrationInfo(
                    opaquePaymentCard = OpaquePaymentCard(
                        sender = opaquePaymentCard.sender,
                        cardDescriptor = CardDescriptor(
                            initialVector = opaquePaymentCard.cardDescriptor.initialVector,
                            content = opaquePaymentCard.cardDescriptor.content
                        ),
                        authCode = opaquePaymentCard.authCode
                    ),
                    cardNoLast4digits = cardNoLast4digits,
                    addressData = AddressData(
                        address1 = addressData.address1,
                        address2 = addressData.address2,
                        countryCode = addressData.countryCode,
                        city = addressData.city,
                        state = addressData.state,
                        name = addressData.name,
                        phoneNo = addressData.phoneNo,
                        postalCode = addressData.postalCode
                    )
                )
            }
        }
    }
}
