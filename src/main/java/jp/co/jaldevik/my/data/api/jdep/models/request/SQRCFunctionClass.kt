/*
 * Maps each app entry point one-to-one to a function class that carries a two-digit string code.
 */
package jp.co.jaldevik.my.data.api.jdep.models.request

import app.model.EntryPoint

enum class SQRCFunctionClass(val id: String) {
    NEW_REGISTRATION("01"),
    FIRST_LOGIN("02"),
    CARD_INQUIRY("03"),
    ADD_AUTH("04");

    companion object {
        /**
         * The when has no else branch, so a new EntryPoint value must be mapped here before this
         * compiles.
         */
        fun fromSQRCFunctionType(functionType: EntryPoint): SQRCFunctionClass = when (functionType) {
            EntryPoint.NEW_REGISTRATION -> NEW_REGISTRATION
            EntryPoint.FIRST_LOGIN -> FIRST_LOGIN
            EntryPoint.CARD_INQUIRY -> CARD_INQUIRY
            EntryPoint.ADD_AUTH -> ADD_AUTH
        }
    }
}
