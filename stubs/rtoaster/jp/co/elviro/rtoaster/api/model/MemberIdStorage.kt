// Stand-in for the Rtoaster SDK's jp.co.elviro.rtoaster.api.model.MemberIdStorage (the SDK's stored member ids).
package jp.co.elviro.rtoaster.api.model

import android.content.Context

/**
 * The member ids, their encrypted forms and the cipher IV, kept in the SDK's shared preferences;
 * null removes a value.
 */
object MemberIdStorage {
    private fun prefs(context: Context) = context.getSharedPreferences("rtoaster", Context.MODE_PRIVATE)

    private fun get(context: Context, key: String): String? = prefs(context).getString(key, null)

    private fun set(context: Context, key: String, value: String?) = prefs(context).edit().putString(key, value).apply()

    @JvmStatic fun getIv(context: Context): String? = get(context, "iv")
    @JvmStatic fun getMemberId(context: Context): String? = get(context, "memberId")
    @JvmStatic fun getNonMemberId(context: Context): String? = get(context, "nonMemberId")
    @JvmStatic fun getEncryptedMemberId(context: Context): String? = get(context, "encryptedMemberId")
    @JvmStatic fun getEncryptedNonMemberId(context: Context): String? = get(context, "encryptedNonMemberId")
    @JvmStatic fun setMemberId(context: Context, value: String?) = set(context, "memberId", value)
    @JvmStatic fun setNonMemberId(context: Context, value: String?) = set(context, "nonMemberId", value)
    @JvmStatic fun setEncryptedMemberId(context: Context, value: String?) = set(context, "encryptedMemberId", value)
    @JvmStatic fun setEncryptedNonMemberId(context: Context, value: String?) = set(context, "encryptedNonMemberId", value)
}
