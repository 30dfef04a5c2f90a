/*
 * Reads an input stream into a string wrapped in a Resource.
 */
package app.navigation

import app.auth.state.ReadStreamToStringFunction
import app.auth.state.Resource
import app.util.CommonUtils
import java.io.InputStream

object ResourceConverter {

    fun convert(stream: InputStream): Resource<String> {
        val transform = ReadStreamToStringFunction(stream)
        // Any Exception from reading becomes a Failure through CommonUtils.asErrorResult instead
        // of propagating; other Throwables still escape.
        return try {
            Resource.Success(transform())
        } catch (error: Exception) {
            Resource.Failure(CommonUtils.asErrorResult(error))
        }
    }
}
