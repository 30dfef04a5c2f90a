/*
 * Looks up CodeInformation by a code or a pair range, optionally with a name; every call returns a
 * Resource wrapper.
 */
package app.auth.state

import app.model.CodeInformation

interface ServiceStatusApi {
    fun fetchByRange(range: Pair<Int, Int>): Resource<CodeInformation>

    fun fetchByCode(code: Int): Resource<CodeInformation>

    fun fetchByNameAndCode(name: String, code: Int): Resource<CodeInformation>

    fun fetchByNameAndRange(name: String, range: Pair<Int, Int>): Resource<CodeInformation>
}
