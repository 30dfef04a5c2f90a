/*
 * Mutable pairing of a ResultInfo with an integer count.
 */
package app.chip;

public final class ItemCount {

    public ResultInfo item;
    public int count;

    public ItemCount(ResultInfo item, int count) {

        this.item = item;

        this.count = count;

    }

}
