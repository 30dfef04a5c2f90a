/*
 * Groups the barcode-related service errors, the generation-count limit and maintenance, as
 * ServiceStatusHolder cases that each carry the ServiceStatus3 they came with.
 */
package app.auth.state

import app.model.ServiceStatus3

/**
 * Sealed, so a when over its two cases needs no else branch.
 */
sealed class BarcodeServiceStatus : ServiceStatusHolder() {


    //--------------------------------------------------------------------------
    // バーコード生成回数
    //--------------------------------------------------------------------------

    data class BarcodeGenerationLimit(
            override val serviceStatus: ServiceStatus3
    ) : BarcodeServiceStatus()

    //--------------------------------------------------------------------------
    // メンテナンスエラー
    //--------------------------------------------------------------------------

    data class MaintenanceError(
            override val serviceStatus: ServiceStatus3
    ) : BarcodeServiceStatus()

}
