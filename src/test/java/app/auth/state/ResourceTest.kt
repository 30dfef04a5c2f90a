/*
 * Checks three Resource rules. map turns a thrown exception into Failure(Unknown(exception)). A
 * NoNetwork failure comes through map without the block being applied. ifNullAsync, run inside
 * runBlocking, swaps a null success for the block's Empty.
 */
package app.auth.state

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * Resource turns an exception thrown while mapping into a failure and passes failures through.
 */
class ResourceTest {

    @Test
    fun exceptionsBecomeFailures() {
        val boom = IllegalStateException("boom")
        assertEquals(Resource.Failure<Int>(ServiceError.Unknown(boom)), Resource.Success(1).map<Int> { throw boom })
        assertEquals(Resource.Failure<String>(ServiceError.NoNetwork), Resource.Failure<String>(ServiceError.NoNetwork).map { it + "x" })
        assertEquals(Resource.Empty, runBlocking { Resource.Success<String?>(null).ifNullAsync { Resource.Empty } })
    }
}
