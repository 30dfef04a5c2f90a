/*
 * Functional interface that maps one value of type T to a result of type R.
 */
package app.chip;

@FunctionalInterface
public interface Transformer<T, R> {
   R transform(T source);
}
