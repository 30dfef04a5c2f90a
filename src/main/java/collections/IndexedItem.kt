/*
 * Pairs a value with its position, printing itself as IndexedValue.
 */
package collections

/**
 * インデックスと値を保持するデータ構造
 */
data class IndexedItem<T>(
    val index: Int,
    val value: T
) {
    override fun toString(): String = "IndexedValue(index=$index, value=$value)"
}
