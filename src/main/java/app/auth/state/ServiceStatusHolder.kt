/*
 * Sealed ServiceError base for cases that must expose a ServiceStatus3.
 */
package app.auth.state

import app.model.ServiceStatus3

sealed class ServiceStatusHolder : ServiceError() {

    abstract val serviceStatus: ServiceStatus3

}
