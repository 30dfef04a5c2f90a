/*
 * Gives TypeProjection implementations value-based equality, hashing and display, all built on
 * isStarProjection, getVariance and getType.
 */
package types.projection;

public abstract class TypeProjectionBase implements TypeProjection {
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TypeProjection)) {
            return false;
        }
        TypeProjection typeProjection = (TypeProjection) o;
        // Equal projections must agree on star-ness, variance and type, checked in that order.
        if (isStarProjection() != typeProjection.isStarProjection()) {
            return false;
        }
        if (getVariance() != typeProjection.getVariance()) {
            return false;
        }
        if (!getType().equals(typeProjection.getType())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int hashCode = getVariance().hashCode();
        // Error types hash by variance only, plus the constant 19, so the type's own hashCode is
        // not called.
        if (DealData2.isErrorType(getType())) {
            return (hashCode * 31) + 19;
        }
        // Star projections use the constant 17 in place of the type's hash; for example, a
        // variance hash h gives 31h + 17.
        return (hashCode * 31) + (isStarProjection() ? 17 : getType().hashCode());
    }

    @Override
    public String toString() {
        if (isStarProjection()) {
            return "*";
        }
        // Invariant projections print only the type; others print the variance, a space, then the
        // type.
        if (getVariance() == Variance.INVARIANT) {
            return getType().toString();
        }
        return getVariance() + " " + getType();
    }
}
