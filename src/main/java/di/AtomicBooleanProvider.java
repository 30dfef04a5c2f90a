/*
 * Static factory that requires a non-null AppModule and returns a new AtomicBoolean starting
 * false.
 */
package di;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import module.AppModule;

public final class AtomicBooleanProvider implements lc.a_2 {

  public static AtomicBoolean create(AppModule module) {
    Objects.requireNonNull(module);
    return new AtomicBoolean(false);
  }

}
