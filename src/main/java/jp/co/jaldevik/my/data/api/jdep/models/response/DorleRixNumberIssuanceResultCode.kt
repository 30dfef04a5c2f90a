/*
 * Maps a number-issuance result-code string to one of three enum entries, each building the
 * BarcodeServiceStatus for that failure with the given service status.
 */
package jp.co.jaldevik.my.data.api.jdep.models.response

import app.model.ServiceStatus3
import app.auth.state.BarcodeServiceStatus

enum class DorleRixNumberIssuanceResultCode(val code: String): ResultCode {
    BARCODE_GENERATION_LIMIT("Er16406102") {
        override fun toIssuanceError(serviceStatus: ServiceStatus3): BarcodeServiceStatus {
            return BarcodeServiceStatus.BarcodeGenerationLimit(serviceStatus)
        }
    },
    DMPS_MAINTENANCE_ERROR("Er16406105") {
        override fun toIssuanceError(serviceStatus: ServiceStatus3): BarcodeServiceStatus {
            return BarcodeServiceStatus.MaintenanceError(serviceStatus)
        }
    },
    /**
     * This code string yields the same MaintenanceError as the entry above, so callers cannot tell
     * the two apart after mapping.
     */
    JOC_MAINTENANCE_ERROR("Er16409102") {
        override fun toIssuanceError(serviceStatus: ServiceStatus3): BarcodeServiceStatus {
            return BarcodeServiceStatus.MaintenanceError(serviceStatus)
        }
    };

    companion object {
        /**
         * Returns null for any string that exactly matches none of the three codes.
         */
        fun fromString(code: String): DorleRixNumberIssuanceResultCode? {
            return entries.find { it.code == code }
        }
    }

    abstract fun toIssuanceError(serviceStatus: ServiceStatus3): BarcodeServiceStatus
}
