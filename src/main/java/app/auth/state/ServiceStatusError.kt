package app.auth.state

/**
 * Service errors that come from a service status answer rather than from the transport.
 */
sealed class ServiceStatusError : ServiceError()
