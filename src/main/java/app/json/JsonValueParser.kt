package app.json

import app.auth.state.JsonFieldLookup
import f4.ParseResult
import fb.ResultFactory

/**
 * Looks up the value stored under a key in a JSON string.
 * Yields null when the lookup fails.
 */
object JsonValueParser : (String, String) -> String? {

    /**
     * Returns the value only on a Success result; any Failure, whatever its cause, is reported to
     * the caller as null.
     */
    override fun invoke(json: String, key: String): String? {
        val lookup = JsonFieldLookup(json, key)
        val result = ResultFactory.of(lookup)
        return when (result) {
            is ParseResult.Success -> result.value
            is ParseResult.Failure -> null
        }
    }
}
