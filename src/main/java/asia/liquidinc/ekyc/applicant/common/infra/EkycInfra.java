/*
 * Loads a native library when the class initialises and exposes three native String methods.
 */
package asia.liquidinc.ekyc.applicant.common.infra;

public class EkycInfra {
  static {
    System.loadLibrary("ekyc-lib-a");
  }

  public static native String a();

  public static native String b();

  public static native String c();
}
