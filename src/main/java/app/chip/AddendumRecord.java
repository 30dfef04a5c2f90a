/*
 * Passes its flag, list and data group set unchanged to SignatureGroup and adds no state or
 * behaviour.
 */
package app.chip;

import java.util.ArrayList;

/**
 * The registered-domicile changes as the driver's license reader builds them.
 */
public class AddendumRecord extends SignatureGroup {
    public AddendumRecord(boolean addendumFlag, ArrayList addendumList, DataGroupSet dataGroups) {
        super(addendumFlag, addendumList, dataGroups);
    }
}
