/*
 * Two enums: the main tabs, each with a fixed menu page count, and the row kinds of lists, whose
 * numbers serve as adapter view types.
 */
package jp.co.jaldevik.my.common;

/**
 * Main categories (tabs) of the app and the row kinds of its sectioned lists.
 */
public class CategoryTypes {

    private CategoryTypes() {
    }

    /** Main tabs and how many menu pages each has. */
    public enum CategoryType {
        TopCategory(4),
        PointCategory(2),
        CampaignCategory(2),
        OtherCategory(1);

        private final int pageCount;

        CategoryType(int pageCount) {
            this.pageCount = pageCount;
        }

        /**
         * A static lookup instead of an instance getter; a null argument throws
         * NullPointerException.
         */
        public static int getPageCount(CategoryType categoryType) {
            return categoryType.pageCount;
        }
    }

    /** Row kinds of a list; the value is the adapter's view type, 0 to count-1. */
    public enum ListItemViewType {
        /**
         * A new kind must take the next number, so that the values stay consecutive.
         */
        ITEM(0),
        SECTION(1),
        SECTION_HALF(2),
        NO_ITEM(3),
        UNKNOWN(4);

        private final int value;

        ListItemViewType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
