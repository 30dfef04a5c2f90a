package app.chip;

/* SKELETON */
public enum SectionRanges {
    SECTION_TAGS,
    CARD_INFO_TAGS,
    NAME_TAGS,
    NAME_KEYS,
    SUPPLEMENT_TAGS,
    SUPPLEMENT_NAME_TAGS,
    SUPPLEMENT_NAME_KEYS,
    PROFILE_TAGS,
    PROFILE_FIRST_LIST_TAGS,
    PROFILE_SECOND_LIST_TAGS,
    SUMMARY_TAGS,
    HISTORY_TAGS,
    HISTORY_FIRST_TAGS,
    HISTORY_SECOND_TAGS,
    HISTORY_THIRD_TAGS,
    HISTORY_FOURTH_TAGS,
    HISTORY_FIFTH_TAGS,
    HISTORY_SIXTH_TAGS,
    HISTORY_SEVENTH_TAGS,
    HISTORY_EIGHTH_TAGS,
    ADDENDUM_TAGS,
    ADDENDUM_LIST_TAGS,
    SIGNATURE_TAGS,
    BINARY_TAGS;

    public static Object section1Names;
    public static Object section1Flags;
    public static Object section2Names;
    public static Object section2Flags;
    public static Object section3Names;
    public static Object section3Flags;

}
