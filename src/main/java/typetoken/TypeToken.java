/*
 * Captures a generic type either from an anonymous subclass's type argument or from an explicit
 * Type, normalizing it through TypeUtil in both cases. Equality compares normalized types through
 * TypeUtil, while the hash is computed once at construction.
 */
package typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import typeutil.TypeUtil;

/**
 * Holds a normalized {@link Type} together with its raw class and its hash code.
 */

public class TypeToken<T> {
    public final Type type;
    public final Class<? super T> rawType;
    public final int typeHash;

    /**
     * Must be called through a subclass that fixes T, such as new TypeToken<List<String>>() {}; a
     * raw subclass has a plain Class superclass and is rejected.
     */
    public TypeToken() {
        Type superClass = getClass().getGenericSuperclass();
        if (superClass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }
        ParameterizedType parameterized = (ParameterizedType) superClass;
        type = TypeUtil.normalize(parameterized.getActualTypeArguments()[0]);
        rawType = (Class<? super T>) TypeUtil.getRawType(type);
        typeHash = type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken
            && TypeUtil.typesEqual(type, ((TypeToken<?>) obj).type);
    }

    @Override
    public final int hashCode() {
        return typeHash;
    }

    @Override
    public final String toString() {
        return TypeUtil.typeToString(type);
    }

    /**
     * Builds a token without subclassing; a null type throws NullPointerException.
     */
    public TypeToken(Type type) {
        this.type = TypeUtil.normalize(Objects.requireNonNull(type));
        rawType = (Class<? super T>) TypeUtil.getRawType(this.type);
        typeHash = this.type.hashCode();
    }
}
