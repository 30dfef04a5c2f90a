package app.chip;

/* SKELETON */
public class AddendumRecord {
    public boolean addendumFlag;
    public ArrayList addendumList;
    public DataGroupSet dataGroups;

    public AddendumRecord(boolean addendumFlag, ArrayList addendumList, DataGroupSet dataGroups) {
        this.addendumFlag = addendumFlag;
        this.addendumList = addendumList;
        this.dataGroups = dataGroups;
    }

}
