/*
 * Generic pair whose behaviour depends on which constructor built it, as recorded in constructor.
 * A pair from the no-argument constructor acts as a value: toString prints Pair{first second},
 * equals compares both fields with another such pair, and hashCode combines the field hashes. A
 * pair built from two Doubles keeps Object's identity-based toString, equals and hashCode. So two
 * Double pairs with the same numbers are not equal.
 */
package app.chip;

import java.util.Objects;


public class Pair2<A, B> {
    public A first;
    public B second;
    public final int constructor;

    public Pair2(Double first, Double second) {

        this.constructor = 0;
        // These unchecked casts cannot fail here because of erasure. A type mismatch shows up only
        // where a caller reads a field as A or B.
        this.first = (A) first;
        this.second = (B) second;

    }

    public Pair2() {

        // Leaves first and second null until they are assigned directly.
        this.constructor = 1;
    }
    @Override
    public String toString() {
        // Gives a pair built from two Doubles Object's default form, class name and hash, instead
        // of its values.
        if (this.constructor != 1) {
            return super.toString();
        }
        StringBuilder b = new StringBuilder();
        b.append("Pair{").append(this.first).append(" ").append(this.second).append("}");
        return b.toString();
    }

    @Override
    public boolean equals(Object o) {

        if (this.constructor != 1) {
            return super.equals(o);
        } else {
            if (o instanceof Pair2) {
                Pair2<?, ?> p = (Pair2<?, ?>) o;
                Objects.requireNonNull(p);

                // Equality holds only for another no-argument pair whose first and second fields
                // equal this pair's fields.
                return p.constructor == 1 && Objects.equals(this.first, p.first) && Objects.equals(this.second, p.second);
            } else {
                return false;
            }
        }
    }
    @Override
    public int hashCode() {
        if (this.constructor != 1) {
            return super.hashCode();
        } else {
            Object first = this.first;
            // A null field hashes to 0. XOR gives swapped pairs the same hash, for example (x, y)
            // and (y, x), and gives 0 when both fields are equal.
            int fh = first == null ? 0 : first.hashCode();
            Object second = this.second;
            int sh = second == null ? 0 : second.hashCode();

            return fh ^ sh;
        }
    }
}
