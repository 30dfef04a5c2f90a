/*
 * Mutable pair of a KeyGroup and a MultiTask; the constructor takes first, then second.
 */
package app.chip;

import app.flow.task.MultiTask;
import app.keys.KeyGroup;

public final class ResultHolder3 {
  public MultiTask second;
  public KeyGroup first;

  public ResultHolder3(KeyGroup first, MultiTask second) {
    this.first = first;
    this.second = second;
  }
}
