/*
 * Reparses json on each call and stringifies key's value; a missing key throws JSONException.
 */
package app.auth.state

import org.json.JSONObject

class JsonFieldLookup(private val json: String, private val key: String) : () -> String {

	override operator fun invoke(): String = JSONObject(json)[key].toString()
}
