/*
 * Holds the shared CardDetector; AppFactory.getFaceQualityChecker creates and reads it while
 * holding lock.
 */
package app.chip;

public final class SingletonHolder {
  public static CardDetector instance;
  public static final Object lock = new Object();
}
