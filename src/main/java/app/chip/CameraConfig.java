/*
 * Pairs a display label with a code; two instances are equal only when both are of exactly this
 * class and their codes match, and the label is ignored.
 */
package app.chip;

public final class CameraConfig {
    public String code;
    public String label;

    /**
     * The first argument becomes the label and the second the code, the reverse of the field
     * declaration order.
     */
    public CameraConfig(final String name, final String code) {
        this.code = code;
        this.label = name;
    }

    @Override
    public final boolean equals(final Object asset) {
        if (asset == null) {
            return false;
        } else if (this == asset) {
            return true;
        } else {
            Class<?> otherClass = asset.getClass();
            if (CameraConfig.class != otherClass) {
                return false;
            } else {
                CameraConfig other = (CameraConfig) asset;
                return this.code.equals(other.code);
            }
        }
    }
}
