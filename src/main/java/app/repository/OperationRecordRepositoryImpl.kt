/*
 * Posts operation records to the API, using two shared slots to decide whether a post is skipped.
 * One slot is a flag that must be set before anything is sent. The other is a set that remembers
 * which enabled operations were already posted. postUserOperationInfo picks the skip or post path,
 * and postOperationInfo builds the request and reduces the API result to Resource<Unit>.
 */
package app.repository

import app.auth.state.Resource
import app.auth.state.unit
import app.di.wrap.ValueSlot
import app.pribetra.JdepApi
import app.model.DeviceInfoSource
import repository.DeviceRegistry
import jp.co.jaldevik.my.data.api.jdep.models.request.OperationRecordRequest

class OperationRecordRepositoryImpl(
    private val api: JdepApi,
    private val postedOperations: ValueSlot<Set<DeviceInfoSource>>,
    private val initialized: ValueSlot<Boolean>
) : DeviceRegistry {

    override suspend fun postUserOperationInfo(operation: DeviceInfoSource, info: String): Resource<Unit> {
        return if (initialized.get()) {
            if (operation.isEnabled) {
                // such operations are posted only once
                if (postedOperations.get().contains(operation)) {
                    Resource.Success(Unit)
                } else {
                    // The set is updated before the request is sent, so an operation whose post
                    // fails still counts as posted. For example, a set of {A} becomes {A, B} when
                    // B is sent.
                    postedOperations.set(postedOperations.get() + operation)
                    postOperationInfo(operation.title, info)
                }
            } else {
                // Disabled operations never touch the set, so every call for them sends a new
                // record.
                postOperationInfo(operation.title, info)
            }
        } else {
            // the first call only marks the slot as initialized and posts nothing
            initialized.set(true)
            Resource.Success(Unit)
        }
    }

    private suspend fun postOperationInfo(operationRecord: String, operationInfo: String): Resource<Unit> {
        val req = OperationRecordRequest(operationRecord, operationInfo)
        val res = api.operationRecord(req)
        // The response body is not kept; only success or failure survives, as Unit.
        return res.map { it.unit() }
    }
}
