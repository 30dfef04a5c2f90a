/*
 * Merges several Realm proxy mediators into one by routing each model class to the module that
 * declared it. The constructor builds two lookup tables, one from class to module and one from
 * internal name to class. Every class-based override goes through findModule, which unwraps proxy
 * classes before the lookup, while d goes from name to class to module. Aggregate queries such as
 * getExpectedObjectSchemaInfoMap and transformerApplied walk the modules instead.
 */
package app.schema;

import io.realm.RealmModel;
import io.realm.exceptions.RealmException;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Util;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import realmcore.ColumnInfo;
import realmcore.Row;

/**
 * Class containing different internal {@link RealmProxyMediator} instances. By making a Composite of the modules
 * we can interact with them as they were one.
 */
public class CompositeRealmSchema extends RealmProxyMediator {

    /**
     * Unmodifiable after construction. If a class appears in several modules, the last module
     * given wins: X listed in module A and then in module B maps to B.
     */
    public final Map<Class<? extends RealmModel>, RealmProxyMediator> modulesByClass;
    /**
     * Filled by the constructor. A name seen twice for the same class is accepted and stored once.
     */
    public final Map<String, Class<? extends RealmModel>> classesByInternalName = new HashMap<>();


    public CompositeRealmSchema(RealmProxyMediator... modules) {
        Map<Class<? extends RealmModel>, RealmProxyMediator> classToModuleMap = new HashMap<>();

        for (RealmProxyMediator schema : modules) {
            for (Class<? extends RealmModel> clazz : schema.getModelClasses()) {
                String internalName = schema.h(clazz);

                // Two different model classes must not share one internal name.
                Class<?> possiblyConflicting = classesByInternalName.get(internalName);
                // The same class under the same name is allowed; only a different class triggers
                // the IllegalStateException naming both classes and both modules.
                if (possiblyConflicting != null && !possiblyConflicting.equals(clazz)) {
                    throw new IllegalStateException(String.format("It is not allowed for two different model classes to share the same internal name in Realm. " +
                                    "The classes %s and %s are being included from the modules '%s' and '%s' and they share the same internal name '%s'.",
                            possiblyConflicting, clazz, classToModuleMap.get(possiblyConflicting), schema, internalName));
                }

                classToModuleMap.put(clazz, schema);
                classesByInternalName.put(internalName, clazz);
            }
        }

        this.modulesByClass = Collections.unmodifiableMap(classToModuleMap);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        return findModule(clazz).createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public <E extends RealmModel> E createDetachedCopy(E obj, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The object may be a proxy, so its class is unwrapped to the declared model class before
        // the module lookup.
        return findModule(Util.getOriginalModelClass(obj.getClass())).createDetachedCopy(obj, maxDepth, cache);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends RealmModel> Class<T> d(String internalName) {
        // Resolves the class from the name table first, then asks that class's module for c.
        RealmProxyMediator module = findModule(classesByInternalName.get(internalName));
        return (Class<T>) module.c(internalName);
    }

    @Override
    public Map<Class<? extends RealmModel>, OsObjectSchemaInfo> getExpectedObjectSchemaInfoMap() {
        Map<Class<? extends RealmModel>, OsObjectSchemaInfo> classes = new HashMap<>();
        // A module serving several classes appears once per class here, so its map is merged
        // repeatedly; duplicate keys just overwrite.
        for (RealmProxyMediator schema : modulesByClass.values()) {
            classes.putAll(schema.getExpectedObjectSchemaInfoMap());
        }
        return classes;
    }

    @Override
    public Set<Class<? extends RealmModel>> getModelClasses() {
        return modulesByClass.keySet();
    }

    @Override
    public String i(Class<? extends RealmModel> clazz) {
        return findModule(clazz).h(clazz);
    }

    @Override
    public <E extends RealmModel> boolean isEmbedded(Class<E> clazz) {
        // Only the lookup uses the unwrapped class; the module receives clazz as given.
        return findModule(Util.getOriginalModelClass(clazz)).isEmbedded(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        return findModule(clazz).newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean transformerApplied() {
        // True only when every routed module reports true. With no modules the loop never runs and
        // the result is true.
        for (Map.Entry<Class<? extends RealmModel>, RealmProxyMediator> entry : modulesByClass.entrySet()) {
            if (!entry.getValue().transformerApplied()) {
                return false;
            }
        }
        return true;
    }

    // Return the module that handles the given model class.
    public final RealmProxyMediator findModule(Class<? extends RealmModel> clazz) {
        RealmProxyMediator module = modulesByClass.get(Util.getOriginalModelClass(clazz));
        if (module == null) {
            // Thrown for any class that no module registered, checked after proxy unwrapping.
            throw new RealmException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
        return module;
    }
}
