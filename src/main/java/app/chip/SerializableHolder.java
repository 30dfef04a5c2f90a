/*
 * Final class marked Serializable, with no fields or behaviour of its own.
 */
package app.chip;

import java.io.Serializable;

public final class SerializableHolder implements Serializable {
}
