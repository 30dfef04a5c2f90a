package app.chip;

/* SKELETON */
public class MyNumberBirthday {
    public boolean useEra;
    public int eraYear;
    public Object year;
    public int month;
    public int day;
    public JapaneseEra era;
    public Object isWareki;
    public int jyear;
    public Object gengo;
    public JapaneseEra arg0;
    public int arg1;
    public int arg2;
    public int arg3;
    public int arg4;
    public boolean z;

    public MyNumberBirthday(JapaneseEra arg0, int arg1, int arg2, int arg3, int arg4, boolean z) {
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
        this.arg4 = arg4;
        this.z = z;
    }

}
