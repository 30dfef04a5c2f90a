/*
 * Holds the fitted polynomial's coefficients and its confidence. The velocity code reads index 1.
 */
package velocity

internal data class PolynomialFit(
    val coefficients: List<Float>,
    val confidence: Float
)
