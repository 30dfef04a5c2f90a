package app.chip;


/**
 * Builds an error code and the key-value pair it is reported with.
 */
public final class ErrorCodeBuilder {
    /**
     * Layout selector: 1 from the no-argument constructor, and 2 or 0 from the others; buildKey
     * and toErrorResult treat every value except 0 the same way.
     */
    public final int mode;
    /**
     * buildKey reads its ordinal, so it must be set unless the short layout returns early on
     * errorType 0.
     */
    public DocumentType2 documentType;
    /**
     * In mode 0 this picks the trailing number (1 to 20); in other modes it picks the prefix (1 to
     * 8), with 0 meaning there is no code.
     */
    public int errorType;
    /**
     * In mode 0 this goes through ResultLevels.ordinalOf to choose the category word; in other
     * modes it picks the number (1 to 25), and the value 16 also adds an "A" suffix.
     */
    public int detailType;
    public int stage;
    public int action;

    /**
     * Mode 1 with errorType 0, so buildKey returns null without touching the documentType that
     * this constructor leaves null.
     */
    public ErrorCodeBuilder() {
        this.mode = 1;
    }

    /**
     * Builds the error code string.
     * @return the error code, or null when the document type or category has no code.
     */
    public final String buildKey() {
        int mode = this.mode;
        // "81" is the default number; it stays when errorType is 19 in mode 0 or detailType is 25
        // in other modes, because neither case assigns a number.
        String number = "81";
        // Stays null on every early return, so a null result means the inputs have no code.
        String result = null;
        switch (mode) {
            case 0: {
                StringBuilder builder = new StringBuilder("verifyIdDocument_");
                // Ordinals 0 to 4 name a document; any higher ordinal ends with null.
                int ordinal = this.documentType.ordinal();
                if (ordinal == 0) {
                    builder.append("driverLicense");
                } else if (ordinal == 1) {
                    builder.append("mynumberCard");
                } else if (ordinal == 2) {
                    builder.append("residenceCard");
                } else if (ordinal == 3) {
                    builder.append("driverLicenseHistory");
                } else if (ordinal == 4) {
                    builder.append("passport");
                } else {
                    return result;
                }
                builder.append("_");
                // The category comes from ResultLevels.ordinalOf(detailType), not from detailType
                // itself; results 2, 3, 5, 6 and 7 have words, and any other result yields null.
                int category = ResultLevels.ordinalOf(this.detailType);
                if (category == 2) {
                    builder.append("complyTo");
                } else if (category == 3) {
                    builder.append("complyChi");
                } else if (category == 5) {
                    builder.append("complyHo");
                } else if (category == 6) {
                    builder.append("frontFace");
                } else if (category == 7) {
                    builder.append("front");
                } else {
                    return result;
                }
                // append returns the same builder, so numberBuilder and builder are one object.
                StringBuilder numberBuilder = builder.append("_");
                int errorType = this.errorType;
                // Example: documentType ordinal 4, category 7 and errorType 2 give
                // "verifyIdDocument_passport_front_05".
                if (errorType == 1) {
                    number = "01";
                } else if (errorType == 2) {
                    number = "05";
                } else if (errorType == 3) {
                    number = "09";
                } else if (errorType == 4) {
                    number = "91";
                } else if (errorType == 5) {
                    number = "99";
                } else if (errorType == 6) {
                    number = "11";
                } else if (errorType == 7) {
                    number = "12";
                } else if (errorType == 8) {
                    number = "13";
                } else if (errorType == 9) {
                    number = "14";
                } else if (errorType == 10) {
                    number = "15";
                } else if (errorType == 11) {
                    number = "21";
                } else if (errorType == 12) {
                    number = "23";
                } else if (errorType == 13) {
                    number = "24";
                } else if (errorType == 14) {
                    number = "25";
                } else if (errorType == 15) {
                    number = "31";
                } else if (errorType == 16) {
                    number = "33";
                } else if (errorType == 17) {
                    number = "34";
                } else if (errorType == 18) {
                    number = "35";
                } else if (errorType == 20) {
                    number = "89";
                } else if (errorType != 19) {
                    throw null;
                }
                result = numberBuilder.append(number).toString();
                return result;
            }
            // Short layout, used by modes 1 and 2.
            default: {
                StringBuilder builder = new StringBuilder();
                int errorType = this.errorType;
                // errorType 0 means no code, so the builder is never read and null is returned.
                if (errorType != 0) {
                    String prefix;
                    if (errorType == 1) {
                        prefix = "he";
                    } else if (errorType == 2) {
                        prefix = "h2";
                    } else if (errorType == 3) {
                        prefix = "h3";
                    } else if (errorType == 4) {
                        prefix = "to";
                    } else if (errorType == 5) {
                        prefix = "t2";
                    } else if (errorType == 6) {
                        prefix = "t3";
                    } else if (errorType == 7) {
                        prefix = "t4";
                    } else if (errorType == 8) {
                        prefix = "ch";
                    } else {
                        // Prefixes exist only for errorType 1 to 8; any other value raises a
                        // NullPointerException.
                        throw null;
                    }
                    builder.append(prefix);
                    int detailType = this.detailType;
                    // Several detailType values share a number (7, 9 and 12 all give "22"), so the
                    // number alone does not identify the detailType.
                    if (detailType == 1) {
                        number = "01";
                    } else if (detailType == 2) {
                        number = "09";
                    } else if (detailType == 3) {
                        number = "91";
                    } else if (detailType == 4) {
                        number = "99";
                    } else if (detailType == 5) {
                        number = "11";
                    } else if (detailType == 6) {
                        number = "21";
                    } else if (detailType == 7) {
                        number = "22";
                    } else if (detailType == 8) {
                        number = "23";
                    } else if (detailType == 9) {
                        number = "22";
                    } else if (detailType == 10) {
                        number = "23";
                    } else if (detailType == 11) {
                        number = "24";
                    } else if (detailType == 12) {
                        number = "22";
                    } else if (detailType == 13) {
                        number = "23";
                    } else if (detailType == 14) {
                        number = "24";
                    } else if (detailType == 15) {
                        number = "31";
                    } else if (detailType == 16) {
                        number = "51";
                    } else if (detailType == 17) {
                        number = "52";
                    } else if (detailType == 18) {
                        number = "59";
                    } else if (detailType == 19) {
                        number = "61";
                    } else if (detailType == 20) {
                        number = "71";
                    } else if (detailType == 21) {
                        number = "73";
                    } else if (detailType == 22) {
                        number = "74";
                    } else if (detailType == 23) {
                        number = "75";
                    } else if (detailType == 24) {
                        number = "76";
                    } else if (detailType != 25) {
                        throw null;
                    }
                    builder.append(number);
                    // The document letter follows the number; ordinals above 2 return null even
                    // though the prefix and number were already built.
                    int ordinal = this.documentType.ordinal();
                    if (ordinal == 0) {
                        builder.append("d");
                    } else if (ordinal == 1) {
                        builder.append("m");
                    } else if (ordinal == 2) {
                        builder.append("r");
                    } else {
                        return result;
                    }
                    int detail = this.detailType;
                    // Only detailType 16 adds a suffix. Example: errorType 4, detailType 16 and
                    // ordinal 1 give "to51mA"; errorType 8, detailType 25 and ordinal 2 give
                    // "ch81r".
                    if (detail == 16) {
                        result = "A";
                    } else if (detail < 1 || detail > 25) {
                        throw null;
                    }
                    if (result != null) {
                        builder.append(result);
                    }
                    result = builder.toString();
                }
                return result;
            }
        }
    }

    /**
     * Builds the key-value pair for reporting the error code.
     * @param errorCode the error code built by buildKey
     * @return the KeyValuePair containing the key and the error code
     */
    public final KeyValuePair toErrorResult(String errorCode) {
        // The key depends on the mode and on one category, while the value is always the given
        // code.
        int mode = this.mode;
        String key = null;
        switch (mode) {
            case 0: {
                // Mode 0 keys on ResultLevels.ordinalOf(errorType): 4 gives "errorCode", 19 gives
                // "error", and anything else leaves the key null.
                int kind = ResultLevels.ordinalOf(this.errorType);
                if (kind == 4) {
                    key = "errorCode";
                } else if (kind == 19) {
                    key = "error";
                }
                return new KeyValuePair(key, errorCode);
            }
            default: {
                // Other modes key on ResultLevels.ordinalOf(detailType): 3 gives "errorCode", 4
                // gives "nfc", 17 gives "errorKpiCode", and anything else gives a null key.
                int kind = ResultLevels.ordinalOf(this.detailType);
                if (kind == 3) {
                    key = "errorCode";
                } else if (kind == 4) {
                    key = "nfc";
                } else if (kind == 17) {
                    key = "errorKpiCode";
                }
                return new KeyValuePair(key, errorCode);
            }
        }
    }

    /** Same as {@link #toErrorResult(String)}. */
    public final KeyValuePair build(String errorCode) {
        return toErrorResult(errorCode);
    }

    /** Same as {@link #buildKey()}. */
    public final String eventId() {
        return buildKey();
    }

    /** Same as {@link #buildKey()}. */
    public final String getEventId() {
        return buildKey();
    }

    /** Same as {@link #toErrorResult(String)}. */
    public final KeyValuePair toPair(String errorCode) {
        return toErrorResult(errorCode);
    }

    /** Same as {@link #toErrorResult(String)}. */
    public final KeyValuePair buildParameter(String errorCode) {
        return toErrorResult(errorCode);
    }

    /**
     * Short-layout builder (mode 2), taking its arguments in the order detailType, errorType,
     * documentType.
     */
    public ErrorCodeBuilder(int detailType, int errorType, DocumentType2 documentType) {
        this.mode = 2;
        this.documentType = documentType;
        this.errorType = errorType;
        this.detailType = detailType;
    }

    /**
     * Long-layout builder (mode 0); its two int arguments come in the opposite order to the other
     * constructor's, so swapping constructors swaps their meaning.
     */
    public ErrorCodeBuilder(int errorType, DocumentType2 documentType, int detailType) {
        this.mode = 0;
        this.documentType = documentType;
        this.detailType = detailType;
        this.errorType = errorType;
    }

    /**
     * The errorType of a chip input step's event (1 "he" to 8 "ch"). Returns 0 when result is 0,
     * field is null or the document type's ordinal is above 2. A null
     * useCase selects the wider table: result 1 to 5 gives 1, 2, 4, 8, 5; otherwise only result 1
     * gives 3 and result 3 gives 6.
     */
    public static int computeStatusCode(int result, DocumentType2 field, SerializableHolder useCase, Boolean isFeature) {
        // Checking field for null first keeps field.ordinal() from being reached with null.
        if (result != 0 && field != null) {
            int code;
            // code is only a flag that picks the table: 1 when useCase is null, 0 otherwise.
            if (useCase == null) {
                code = 1;
            } else {
                code = 0;
            }

            // only the first three document types have a status code
            int ordinal = field.ordinal();
            if (ordinal != 0 && ordinal != 1 && ordinal != 2) {
                return 0;
            }

            // Example: result 4 with a null useCase lands on case 3 and returns 8, the "ch" prefix
            // in buildKey; with a non-null useCase the same result returns 0.
            if (code != 0) {
                switch (result - 1) {
                    case 0:
                        return 1;
                    case 1:
                        return 2;
                    case 2:
                        return 4;
                    case 3:
                        return 8;
                    case 4:
                        return 5;
                    default:
                        return 0;
                }
            } else {
                // In the narrow table, result 1 maps to the "h3" prefix and result 3 to "t3";
                // results 2, 4, 5 and any others give 0.
                switch (result - 1) {
                    case 0:
                        return 3;
                    case 2:
                        return 6;
                    default:
                        return 0;
                }
            }
        } else {
            return 0;
        }
    }
}
