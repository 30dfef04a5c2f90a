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

    public E findFirst() {
        synchronized (rows) {
            return rows.isEmpty() ? null : clazz.cast(rows.get(0));
        }
    }

    public List<E> findAll() {
        List<E> all = new ArrayList<>();
        synchronized (rows) {
            for (Object row : rows) {
                all.add(clazz.cast(row));
            }
        }
        return all;
    }
}
