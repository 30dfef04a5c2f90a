/*
 * Rows are made only through section or item: a section row has a title and no detail, and an item
 * row has a detail and no title.
 */
package jp.co.jaldevik.my.third.domain.model;

/**
 * A row of the MQ statement list: a date section title or one use under it.
 */
public class DetailsListItem {
    /**
     * type holds one of these two values. isSection tests only for TYPE_SECTION, so any other
     * value counts as an item.
     */
    public static final int TYPE_ITEM = 0;
    public static final int TYPE_SECTION = 1;

    private final int type;
    private final String title;
    private final MQCommonDetails.Detail detail;

    private DetailsListItem(int type, String title, MQCommonDetails.Detail detail) {
        this.type = type;
        this.title = title;
        this.detail = detail;
    }

    public static DetailsListItem section(String title) {
        return new DetailsListItem(TYPE_SECTION, title, null);
    }

    public static DetailsListItem item(MQCommonDetails.Detail detail) {
        return new DetailsListItem(TYPE_ITEM, null, detail);
    }

    public int getType() {
        return type;
    }

    public boolean isSection() {
        return type == TYPE_SECTION;
    }

    public String getTitle() {
        return title;
    }

    public MQCommonDetails.Detail getDetail() {
        return detail;
    }
}
