/*
 * Builds a member descriptor for a class from an existing property and a named parameter.
 */
package form.builder

import annotations.Annotations
import descriptors.CallableMember.SourceElement
import descriptors.ClassDescriptor
import descriptors.NamedBase
import descriptors.PropertyBase

/**
 * Copies visibility, modality and kind from original, takes the name from param, and passes true
 * only when enumBase is non-null.
 */
class DeclarationDescriptorImpl(
    ownerDescriptor: ClassDescriptor,
    original: PropertyBase,
    enumBase: PropertyBase?,
    param: NamedBase,
) : MemberDescriptorBase(
    ownerDescriptor, Annotations.EMPTY,
    original.visibility,
    original.modality,
    enumBase != null,
    param.name,
    original.kind,
    null,
    SourceElement.DECLARATION,
    false,
    null,
)
