/*
 * Turns a list of string keys into the matching OcrField constants. Unknown keys are dropped, and
 * repeated keys add repeated entries. The result is sorted with SortComparator.ORDINAL_ORDER.
 * Example: ["ov_age", "x"] yields only OV_AGE.
 */
package app.chip;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;

public final class OcrFieldSelector {
  public final LinkedList<OcrField> selected = new LinkedList<>();

  public enum OcrField {
    OV_ID_NUMBER("ov_id_number"),
    OV_EXPIRE_DATE("ov_expire_date"),
    OV_AGE("ov_age");

    public final String key;

    OcrField(String key) {
      this.key = key;
    }
  }

  public static OcrFieldSelector fromKeys(ArrayList ocrFieldKeys) {
    LinkedList<OcrField> selectedFields = new LinkedList<>();

    // Any element that is not a String fails the cast with a ClassCastException.
    for (String ocrFieldKey : (ArrayList<String>) ocrFieldKeys) {
      OcrField foundField = null;
      for (OcrField ocrField : OcrField.values()) {
        if (ocrField.key.equals(ocrFieldKey)) {
          foundField = ocrField;
          break;
        }
      }

      if (foundField != null ) {
        selectedFields.add(foundField);
      }
    }

    Collections.sort(selectedFields, SortComparator.ORDINAL_ORDER);

    OcrFieldSelector selector = new OcrFieldSelector();
    selector.selected.clear();
    selector.selected.addAll(selectedFields);
    return selector;
  }
}
