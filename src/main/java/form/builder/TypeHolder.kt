/*
 * Pairs a type projection with a flag saying whether it is nullable.
 */
package form.builder

import types.projection.Projection

internal class TypeHolder(
    val type: Projection,
    val nullable: Boolean
)
