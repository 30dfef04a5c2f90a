// Stand-in for the Rtoaster SDK's jp.co.elviro.rtoaster.api.jniwrapper.JniWrapper (the key from its native library).
package jp.co.elviro.rtoaster.api.jniwrapper

import jp.co.elviro.rtoaster.api.model.RtoasterProxyAccount

/**
 * The SDK's native library, which gives the AES key of the stored member ids. It can't be had on
 * this host: asking for the key throws, as a missing native library does.
 */
object JniWrapper {
    @JvmStatic
    fun a(account: RtoasterProxyAccount): ByteArray = throw UnsatisfiedLinkError("the Rtoaster native library is not on this host")
}
