// Stand-in for Realm Java's io.realm.RealmQuery over the in-memory store of Realm.java.
package io.realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Query over the rows of one model class.
 */
public class RealmQuery<E> {
    private final Class<E> clazz;
    private final List<Object> rows;

    RealmQuery(Class<E> clazz, List<Object> rows) {
        this.clazz = clazz;
        this.rows = rows;
    }

    /**
     * Narrows the query to the rows whose field of that name equals the value.
     */
    public RealmQuery<E> equalTo(String fieldName, String value) {
        List<Object> matching = new ArrayList<>();
        synchronized (rows) {
            for (Object row : rows) {
                // A field value of another type never equals the string, unlike Realm, which
                // throws for the type mismatch.
                if (java.util.Objects.equals(fieldValue(row, fieldName), value)) {
                    matching.add(row);
                }
            }
        }
        return new RealmQuery<>(clazz, matching);
    }

    private static Object fieldValue(Object row, String fieldName) {
        for (Class<?> c = row.getClass(); c != null; c = c.getSuperclass()) {
            try {
                java.lang.reflect.Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(row);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Field '" + fieldName + "' does not exist.");
    }

    public E findFirst() {
        synchronized (rows) {
            return rows.isEmpty() ? null : clazz.cast(rows.get(0));
        }
    }

    public List<E> findAll() {
        // A snapshot of the rows, unlike Realm's live RealmResults.
        List<E> all = new ArrayList<>();
        synchronized (rows) {
            for (Object row : rows) {
                all.add(clazz.cast(row));
            }
        }
        return all;
    }
}
