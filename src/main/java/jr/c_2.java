/*
 * Adds no members to those it inherits from zq.e_2.
 */
package jr;

public interface c_2 extends zq.e_2 {
}
