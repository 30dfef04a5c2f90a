package app.chip;

/* SKELETON */
public class DataGroupSet {
    public boolean hasNames;
    public HashMap nameEntries;

    public DataGroupSet(boolean hasNames, HashMap nameEntries) {
        this.hasNames = hasNames;
        this.nameEntries = nameEntries;
    }

}
