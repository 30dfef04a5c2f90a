/*
 * Restricts a delegate Realm mediator to a chosen set of model classes. The constructor computes
 * that set once. Each class-based override first calls checkIncluded, which throws
 * IllegalArgumentException for any class outside the set, then forwards to the delegate unchanged.
 * getExpectedObjectSchemaInfoMap filters the delegate's map down to the same set.
 */
package app.schema;

import io.realm.RealmModel;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import realmcore.ColumnInfo;
import realmcore.Row;

/**
 * Class representing a subset of classes from another {@link RealmProxyMediator}.
 */
public class FilteredRealmSchema extends RealmProxyMediator {

    public final RealmProxyMediator delegate;
    public final Set<Class<? extends RealmModel>> includedClasses;

    /**
     * includeAll flips the meaning of includedClasses. With delegate classes {A,B,C} and given
     * {B,D}, false yields {B}, since D is unknown to the delegate, and true yields {A,C}.
     */
    public FilteredRealmSchema(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> includedClasses, boolean includeAll) {
        this.delegate = delegate;
        Set<Class<? extends RealmModel>> modelClasses = new HashSet<>();
        // With a null delegate the set stays empty and includedClasses is never read.
        if (delegate != null) {
            Set<Class<? extends RealmModel>> allModelClasses = delegate.getModelClasses();
            if (!includeAll) {
                for (Class<? extends RealmModel> clazz : includedClasses) {
                    if (allModelClasses.contains(clazz)) {
                        modelClasses.add(clazz);
                    }
                }
            } else {
                // With includeAll set, the given classes are left out instead.
                for (Class<? extends RealmModel> clazz : allModelClasses) {
                    if (!includedClasses.contains(clazz)) {
                        modelClasses.add(clazz);
                    }
                }
            }
        }
        // Read-only, and returned directly by getModelClasses.
        this.includedClasses = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkIncluded(clazz);
        return delegate.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E obj, int cacheVersion, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Unwrapped so that a proxy object is checked against its model class.
        checkIncluded(Util.getOriginalModelClass(obj.getClass()));
        return delegate.createDetachedCopy(obj, cacheVersion, cache);
    }

    @Override
    public <T extends RealmModel> Class<T> d(String internalName) {
        // No inclusion check is made here; the name goes straight to the delegate's c.
        return delegate.c(internalName);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        final Map<Class<? extends RealmModel>, OsObjectSchemaInfo> classes = new HashMap<>();
        // Builds a fresh map on each call, holding only the delegate entries whose class is in the
        // included set.
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry : delegate.getExpectedObjectSchemaInfoMap().entrySet()) {
            if (includedClasses.contains(entry.getKey())) {
                classes.put(entry.getKey(), entry.getValue());
            }
        }
        return classes;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return includedClasses;
    }

    @Override
    public String i(Class<? extends RealmModel> clazz) {
        checkIncluded(clazz);
        return delegate.h(clazz);
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // The check uses the unwrapped class, while the delegate still receives clazz as given.
        checkIncluded(Util.getOriginalModelClass(clazz));
        return delegate.isEmbedded(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        // The class is checked as given, without proxy unwrapping.
        checkIncluded(clazz);
        return delegate.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean transformerApplied() {
        // A null delegate counts as transformed.
        return delegate == null ? true : delegate.transformerApplied();
    }

    public final void checkIncluded(Class<? extends RealmModel> clazz) {
        // Uses exact Set membership, so the class must equal an included model class.
        boolean included = includedClasses.contains(clazz);
        if (!included) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
