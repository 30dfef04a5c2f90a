package app.chip;

/* SKELETON */
public class HistoryRecord {
    public boolean historyFlag;
    public ArrayList historyFirst;
    public ArrayList historySecond;
    public ArrayList historyThird;
    public ArrayList historyFourth;
    public ArrayList historyFifth;
    public ArrayList historySixth;
    public ArrayList historySeventh;
    public ArrayList historyEighth;
    public DataGroupSet dataGroups;
    public ArrayList<Boolean> markedFlags;
    public ArrayList markedParts;

    public HistoryRecord(boolean historyFlag, ArrayList historyFirst, ArrayList historySecond, ArrayList historyThird, ArrayList historyFourth, ArrayList historyFifth, ArrayList historySixth, ArrayList historySeventh, ArrayList historyEighth, DataGroupSet dataGroups, ArrayList<Boolean> markedFlags, ArrayList markedParts) {
        this.historyFlag = historyFlag;
        this.historyFirst = historyFirst;
        this.historySecond = historySecond;
        this.historyThird = historyThird;
        this.historyFourth = historyFourth;
        this.historyFifth = historyFifth;
        this.historySixth = historySixth;
        this.historySeventh = historySeventh;
        this.historyEighth = historyEighth;
        this.dataGroups = dataGroups;
        this.markedFlags = markedFlags;
        this.markedParts = markedParts;
    }

}
