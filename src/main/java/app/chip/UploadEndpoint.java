/*
 * Upload endpoints, each with a path, a version number and a required flag, exposed through
 * ScanStatus. getMessage returns the path, getCode the version and isReady the required flag,
 * while isComplete is always true and getRetryCount always 3.
 */
package app.chip;

public enum UploadEndpoint implements ScanStatus {
    FACE_INIT("/face_photos/init", 1, true),
    FACE_IMAGE("/face_photos/image", 1, true),
    /**
     * FACE_IMAGE, FACE_FRONT, FACE_FLASH and FACE_FACIAL_MUSCLE share one path, so only the
     * constant, not getMessage, tells them apart.
     */
    FACE_FRONT("/face_photos/image", 1, true),
    FACE_FLASH("/face_photos/image", 1, true),
    FACE_FACIAL_MUSCLE("/face_photos/image", 1, true),
    /**
     * This is the only entry with version 2 and required false, so isReady returns false for it
     * alone.
     */
    FACE_VERIFICATION("/face_photos/verification", 2, false),
    CHALLENGE_CODE("/challenge", 1, true);
    public final String path;
    public final int version;
    public final boolean required;

    UploadEndpoint(String path, int version, boolean required) {
        this.path = path;
        this.version = version;
        this.required = required;
    }

    @Override
    public final boolean isReady() {
        return this.required;
    }

    @Override
    public final boolean isComplete() {
        return true;
    }

    @Override
    public final int getCode() {
        return this.version;
    }

    @Override
    public final String getMessage() {
        return this.path;
    }

    @Override
    public final int getRetryCount() {
        return 3;
    }
}
