/*
 * Mutable box that lets several pieces of code share and update one int through a reference.
 */
package app.chip;

public final class IntHolder {
  public int value;
  public IntHolder(int value) {
    this.value = value;
  }
}
