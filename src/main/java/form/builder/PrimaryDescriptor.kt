/*
 * Declares a descriptor type that also reports whether it is enabled.
 */
package form.builder

import annotations.Descriptor

interface PrimaryDescriptor : Descriptor {
    val isEnabled: Boolean
}
