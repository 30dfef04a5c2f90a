/*
 * Answer of the usage situation inquiry: one section of a given kind with used and available
 * amounts per usage kind, plus a separate not-available error and message. The section's type
 * string is mapped to an enum, with a fallback for unknown values.
 */
package jp.co.jaldevik.my.api.response;

import java.util.ArrayList;
import java.util.List;

import jp.co.jaldevik.my.common.AppConstants;

/**
 * Answer of the usage situation inquiry: used and available amounts per usage kind.
 */
public class UsageSituationDetailResponse extends ApiResponse {
    public UsageSituationData data;

    /** The usage situation. */
    public static class UsageSituationData extends ResultData {
        public UsageSituationSection section;
        /**
         * Separate from the inherited errorInfo, so hasNotAvailable and hasError answer different
         * questions.
         */
        public ErrorInfo notAvailableError;
        public String notAvailableMessage;

        public boolean hasNotAvailable() {
            return notAvailableError != null;
        }

        /** The amounts of one section kind. */
        public static class UsageSituationSection {
            public String type;
            public String comment;
            /**
             * Starts empty when built through the constructor.
             */
            public List<UsageSituationItem> items = new ArrayList<>();

            /** AVAILABLE_AMOUNT for an unknown type. */
            public AppConstants.UsageSituationType getType() {
                // Matches the raw type against each enum constant's exact name, so the match is
                // case-sensitive. "AVAILABLE_AMOUNT" matches itself; "available_amount" or a null
                // type matches nothing and falls through to the default below.
                for (AppConstants.UsageSituationType value : AppConstants.UsageSituationType.values()) {
                    if (value.name().equals(type)) {
                        return value;
                    }
                }
                return AppConstants.UsageSituationType.AVAILABLE_AMOUNT;
            }

            /** One usage kind (shopping, cashing...). */
            public static class UsageSituationItem {
                public String name;
                /**
                 * Boxed amounts, so null means not reported rather than 0.
                 */
                public Long usedAmount;
                public Long availableAmount;
                public Long availableFrame;
                /**
                 * Primitive, so it is false when the answer omits it.
                 */
                public boolean unlimited;
            }
        }
    }
}
