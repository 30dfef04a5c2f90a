/*
 * Holds a scan outcome: document details, status, message, payload and captured images. The
 * initializer makes a freshly built result read as ERROR with an empty message.
 */
package app.chip;

import android.graphics.Bitmap;

import java.util.List;

import app.flow.task.MultiTask;
import app.result.ResultStatus;

public final class ScanResult implements EventTag {
    public String documentNumber;
    public String documentType;
    public ResultStatus status;
    public String message;
    public MultiTask payload;
    public Bitmap image;
    public List<Bitmap> images;

    {
        status = ResultStatus.ERROR;
        message = "";
    }
}
