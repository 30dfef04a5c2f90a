/*
 * Fixed tag tables: each file's array lists every tag read from it, with narrower arrays picking
 * out flag tags, list groups and key names. Parallel arrays line up by index, and the three
 * section pairs give the signed data's tags with one length-form flag per tag.
 */
package app.nfc.pin;

/**
 * The TLV tags of the driver's license files, by file, as the readers pick them out, and the
 * three sections of signed data (tags, and whether each takes the two-byte length form).
 */
public final class SectionRanges {
    /** Common data (MF/EF 2F01): specification version, issue and expiry data. */
    public static final String[] CARD_INFO_TAGS = {"45", "46"};

    /** External characters (DF1/EF03) of the name and address fields. */
    public static final String[] NAME_TAGS = {"41", "42", "43", "44"};
    /**
     * Matches NAME_TAGS by index: 41 is name, 42 kana, 43 alias, 44 address.
     */
    public static final String[] NAME_KEYS = {"name", "kana", "alias", "address"};

    /** Changed entries of external characters (DF1/EF05): A0 says whether there are any. */
    public static final String[] SUPPLEMENT_TAGS = {"A0", "A1", "A2", "A3", "A4"};
    /**
     * SUPPLEMENT_TAGS without the flag tag A0; lines up with SUPPLEMENT_NAME_KEYS by index, so A1
     * is newName.
     */
    public static final String[] SUPPLEMENT_NAME_TAGS = {"A1", "A2", "A3", "A4"};
    public static final String[] SUPPLEMENT_NAME_KEYS = {"newName", "newKana", "newAlias", "newAddress"};

    /** Entries (DF1/EF01): name, birth date, address, dates, colour, conditions, number, classes. */
    public static final String[] PROFILE_TAGS = {"11", "12", "13", "14", "15", "16", "17", "18", "19", "1A", "1B",
            "1C", "1D", "1E", "1F", "20", "21", "22", "23", "24", "25", "26", "27", "28", "29", "2A", "2B", "2C",
            "2D", "2E", "2F", "30"};
    /** The four condition fields. */
    public static final String[] PROFILE_FIRST_LIST_TAGS = {"1C", "1D", "1E", "1F"};
    /** The licence dates of each class. */
    public static final String[] PROFILE_SECOND_LIST_TAGS = {"22", "23", "24", "25", "26", "27", "28", "29", "2A",
            "2B", "2C", "2D", "2E", "2F", "30"};

    /** Registered domicile (DF1/EF02). */
    public static final String[] SUMMARY_TAGS = {"31"};

    /** Changes of the entries (DF1/EF04): 50 says whether there are any, then one group per kind. */
    public static final String[] HISTORY_TAGS = {"50", "51", "52", "53", "54", "55", "56", "57", "58", "59", "5A",
            "5B", "5C", "5D", "5E", "5F"};
    /**
     * HISTORY_TAGS minus the flag 50, split into pairs in order; 5F is left alone in the eighth
     * group, so the groups hold 15 tags.
     */
    public static final String[] HISTORY_FIRST_TAGS = {"51", "52"};
    public static final String[] HISTORY_SECOND_TAGS = {"53", "54"};
    public static final String[] HISTORY_THIRD_TAGS = {"55", "56"};
    public static final String[] HISTORY_FOURTH_TAGS = {"57", "58"};
    public static final String[] HISTORY_FIFTH_TAGS = {"59", "5A"};
    public static final String[] HISTORY_SIXTH_TAGS = {"5B", "5C"};
    public static final String[] HISTORY_SEVENTH_TAGS = {"5D", "5E"};
    public static final String[] HISTORY_EIGHTH_TAGS = {"5F"};

    /** Changes of the registered domicile (DF1/EF06): AA says whether there are any. */
    public static final String[] ADDENDUM_TAGS = {"AA", "AB", "AC", "AD"};
    /**
     * ADDENDUM_TAGS without its flag tag AA.
     */
    public static final String[] ADDENDUM_LIST_TAGS = {"AB", "AC", "AD"};

    /** Digital signature (DF1/EF07): issuer, subject, subject key id, signature, certificate. */
    public static final String[] SIGNATURE_TAGS = {"B1", "B2", "B4", "B5", "B6"};

    /** Photograph (DF2/EF01). */
    public static final String[] BINARY_TAGS = {"5F40"};

    /** Residence card: the card face image and the photograph, as the upload wraps them. */
    public static final String[] SECTION_TAGS = {"D0", "D1"};

    /** Signed data, in order: the entries, the registered domicile, the photograph. */
    public static final String[] section1Names = PROFILE_TAGS;
    /**
     * A new boolean array is all false: 32 entries, one per profile tag from 11 to 30, none taking
     * the two-byte length form.
     */
    public static final boolean[] section1Flags = new boolean[PROFILE_TAGS.length];
    /**
     * The same array object as SUMMARY_TAGS, not a copy, so a write to either shows in both.
     */
    public static final String[] section2Names = SUMMARY_TAGS;
    /**
     * One flag for the single domicile tag, short length form.
     */
    public static final boolean[] section2Flags = {false};
    public static final String[] section3Names = BINARY_TAGS;
    /**
     * The photograph tag 5F40 alone takes the two-byte length form.
     */
    public static final boolean[] section3Flags = {true};
}
