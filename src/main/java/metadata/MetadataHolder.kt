/*
 * Bundles a name resolver with the protobuf extensions used to read flags, per-declaration
 * annotations and compile-time constant values from metadata messages.
 */
package metadata

import proto.Annotation
import proto.Constructor
import proto.Container
import proto.EnumEntry
import proto.Function
import proto.Property
import proto.Settings
import proto.Type
import proto.TypeParameter
import proto.ValueParameter
import protobuf.NameResolver
import protobuf.ProtoMessage.ProtoExtension

/**
 * Unlike the other arguments, flags is not declared val, so it is not kept as a property. Each
 * annotation extension maps one proto message type to its list of Annotation, while
 * compileTimeValues maps a Property to a single argument value.
 */
internal open class MetadataHolder(
    val nameResolver: NameResolver,
    flags: ProtoExtension<Container, Int>,
    val classAnnotations: ProtoExtension<Settings, List<Annotation>>,
    val constructorAnnotations: ProtoExtension<Constructor, List<Annotation>>,
    val functionAnnotations: ProtoExtension<Function, List<Annotation>>,
    val propertyAnnotations: ProtoExtension<Property, List<Annotation>>,
    val backingFieldAnnotations: ProtoExtension<Property, List<Annotation>>,
    val delegateAnnotations: ProtoExtension<Property, List<Annotation>>,
    val enumEntryAnnotations: ProtoExtension<EnumEntry, List<Annotation>>,
    val compileTimeValues: ProtoExtension<Property, Annotation.Argument.Value>,
    val typeAnnotations: ProtoExtension<Type, List<Annotation>>,
    val typeParameterAnnotations: ProtoExtension<TypeParameter, List<Annotation>>,
    val valueParameterAnnotations: ProtoExtension<ValueParameter, List<Annotation>>
)
