/*
 * Builds two lookup tables that map an enum ordinal to a 1-based case number. Each array is sized
 * by the matching values count, and slots 0 to 7 receive 1 to 8. Every index up to 7 is written,
 * so each enum needs at least eight constants for class initialization to succeed. Any slots past
 * 7 stay 0.
 */
package app.chip;

import app.enums.EnumOrdinalMapper;

public final class EnumMappings {
  public static final int[] stepMap;

  public static final int[] verificationMethodMap = new int[EnumOrdinalMapper.asia$liquidinc$ekyc$applicant$external$VerificationMethod$s$values().length];

  static {
    try {
      verificationMethodMap[0] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      verificationMethodMap[1] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      verificationMethodMap[2] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      verificationMethodMap[3] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      verificationMethodMap[4] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      verificationMethodMap[5] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      verificationMethodMap[6] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      verificationMethodMap[7] = 8;
    } catch (NoSuchFieldError ignored) {
    }

    // The table length comes from ResultLevels.valuesOf(8), not from a direct values() call.
    stepMap = new int[ResultLevels.valuesOf(8).length];
    try {
      stepMap[0] = 1;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      stepMap[1] = 2;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      stepMap[2] = 3;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      stepMap[3] = 4;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      stepMap[4] = 5;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      stepMap[5] = 6;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      stepMap[6] = 7;
    } catch (NoSuchFieldError ignored) {
    }
    try {
      stepMap[7] = 8;
    } catch (NoSuchFieldError ignored) {
    }
  }
}
