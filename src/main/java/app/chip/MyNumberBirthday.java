/*
 * Serializable record of a birthday input that keeps every value under two sets of names.
 */
package app.chip;

import java.io.Serializable;

/**
 * A birthday entered for the My Number card: the western year, month and day, and, when entered in
 * the Japanese calendar, the era and the year within it.
 */
public class MyNumberBirthday implements Serializable {
    /** The birthday was entered in the Japanese calendar (era + era year). */
    public boolean useEra;
    public int eraYear;
    public int year;
    public int month;
    public int day;
    public JapaneseEra era;
    /** The same values under the names the input dialog reads. */
    public boolean isWareki;
    public int jyear;
    public JapaneseEra gengo;

    /**
     * Both sets of names are filled from the same arguments here, but they remain separate fields
     * afterwards, so later changing era, eraYear or useEra leaves gengo, jyear or isWareki at
     * their old values.
     */
    public MyNumberBirthday(JapaneseEra era, int eraYear, int year, int month, int day, boolean useEra) {
        this.era = era;
        this.gengo = era;
        this.eraYear = eraYear;
        this.jyear = eraYear;
        this.year = year;
        this.month = month;
        this.day = day;
        this.useEra = useEra;
        this.isWareki = useEra;
    }
}
