/*
 * Nothing in this file sets a field: there are no setters and no constructor, so the values come
 * from whatever writes the private fields directly. Until then, title is null and entries is
 * empty. The getters return the stored lists themselves, not copies.
 */
package jp.co.jaldevik.my.third.domain.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The card uses of one living-cost category as the server gives them: the category's name and its
 * uses, newest first. Travels to LivingCostDetailsActivity as a Serializable extra.
 */
public class CostDetailBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String title;
    /**
     * Starts empty, so reading entries on a fresh instance gives an empty list rather than null.
     */
    private List<CostDetailEntry> entries = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public List<CostDetailEntry> getEntries() {
        return entries;
    }

    /** One card use: its date ("yyyy-MM-dd"), shop, amount and how it was paid. */
    public static class CostDetailEntry implements Serializable {
        private static final long serialVersionUID = 1L;

        private String detailId;
        private String usageDate;
        private String shopName;
        /**
         * amount and paymentAmount are separate text values, kept unparsed; CostItem.hasUsage
         * reads amount.
         */
        private String amount;
        private String paymentAmount;
        private String paymentMethod;
        private String cardName;
        private String memo;
        private String categoryKey;
        /**
         * Starts empty. Each tag is Serializable, so the whole entry can be written along with the
         * bean.
         */
        private List<Tags.ItemTag> tags = new ArrayList<>();

        public String getDetailId() {
            return detailId;
        }

        public String getUsageDate() {
            return usageDate;
        }

        public String getShopName() {
            return shopName;
        }

        public String getAmount() {
            return amount;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public String getPaymentMethod() {
            return paymentMethod;
        }

        public String getCardName() {
            return cardName;
        }

        public String getMemo() {
            return memo;
        }

        public String getCategoryKey() {
            return categoryKey;
        }

        public List<Tags.ItemTag> getTags() {
            return tags;
        }

        /** The labels the member put on a use. */
        public static class Tags {
            public static class ItemTag implements Serializable {
                private static final long serialVersionUID = 1L;

                private String name;

                public String getName() {
                    return name;
                }
            }
        }
    }
}
