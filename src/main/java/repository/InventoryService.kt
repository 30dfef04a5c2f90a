package repository

import app.auth.state.Resource
import app.model.AuthMethod3
import app.model.AuthState
import app.model.AuthState2
import app.model.CalraRaStatus
import app.model.DorleRixNumberIssuanceStatus
import app.model.OTPAuthLockInfo
import app.model.OperationType
import app.model.OtpIssuance
import app.model.OtpServiceStatus
import app.model.ServiceStatus2

interface InventoryService {
    suspend fun listStock(): Resource<OtpServiceStatus>
    suspend fun loadWarehouses(): Resource<OtpIssuance>
    suspend fun fetchBatch(): Resource<CalraRaStatus>
    suspend fun findItemByCode(code: String): Resource<OTPAuthLockInfo>
    /**
     * The out projection lets an implementation return a Resource of any AuthMethod3 subtype;
     * callers read it only as AuthMethod3, and the same holds for ServiceStatus2 in loadAlerts.
     */
    suspend fun loadShipments(): Resource<out AuthMethod3>
    suspend fun reserveItem(state: AuthState): Resource<Unit>
    suspend fun commitStock(): Resource<Unit>
    suspend fun transferStock(operation: OperationType, state: AuthState2): Resource<Unit>
    suspend fun rollbackStock(): Resource<Unit>
    suspend fun getSummary(): Resource<String>
    suspend fun loadAlerts(): Resource<out ServiceStatus2>
    suspend fun listLocations(): Resource<DorleRixNumberIssuanceStatus>
}
