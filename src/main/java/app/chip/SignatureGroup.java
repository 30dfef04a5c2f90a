/*
 * Holds whether the domicile has changes, a raw list of the entries and their external characters;
 * the constructor only stores them, and all three can be reassigned later.
 */
package app.chip;

import java.util.ArrayList;

/**
 * The changes of the registered domicile read from the driver's license (DF1/EF06): whether there
 * are any, the entries, and the external characters they use.
 */
public class SignatureGroup {
    public boolean addendumFlag;
    public ArrayList addendumList;
    public DataGroupSet dataGroups;

    public SignatureGroup(boolean addendumFlag, ArrayList addendumList, DataGroupSet dataGroups) {
        this.addendumFlag = addendumFlag;
        this.addendumList = addendumList;
        this.dataGroups = dataGroups;
    }
}
