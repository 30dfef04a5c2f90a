/*
 * Supplies a delimited scope that produces values of type F.
 */
package app.sequence

import app.continuation.DelimitedScope

interface SequenceSource<F> {
    fun sequence(): DelimitedScope<F>
}
