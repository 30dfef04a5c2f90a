package di;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import module.AppModule;

/**
 * Offers two static factories; each requires a non-null AppModule and returns its own new
 * AtomicBoolean starting false.
 */
public final class AtomicBooleanProviderPair implements lc.a_2 {

  public static AtomicBoolean create(AppModule module) {
    Objects.requireNonNull(module);
    return new AtomicBoolean(false);
  }

  /**
   * Returns a separate object from create, so flipping one flag never changes the other.
   */
  public static AtomicBoolean createSecond(AppModule module) {
    Objects.requireNonNull(module);
    return new AtomicBoolean(false);
  }

}
