/*
 * Maps the access-point codes "01" and "02" to enum constants, each of which converts itself to
 * the matching PartnerService value through toAccountConnectionType.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.PartnerService

enum class AccessPointJudgeClass(val value: String) {
    TSUBASA(value = "01") {
        override fun toAccountConnectionType(): PartnerService {
            return PartnerService.TSUBASA
        }
    },
    MONEY_FORWARD(value = "02") {
        override fun toAccountConnectionType(): PartnerService {
            return PartnerService.MONEY_FORWARD
        }
    };

    abstract fun toAccountConnectionType(): PartnerService
}
