// Stand-in for the Rtoaster SDK's jp.co.elviro.rtoaster.api.proxy.RtoasterInitErrorCode (initialization errors).
package jp.co.elviro.rtoaster.api.proxy

/**
 * Why the SDK could not be initialized; the app names no case.
 */
enum class RtoasterInitErrorCode
