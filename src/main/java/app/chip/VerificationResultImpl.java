/*
 * A mutable result whose defaults, ERROR status and an empty code, make an unfilled result read as
 * a failure.
 */
package app.chip;

import android.graphics.Bitmap;

import java.util.ArrayList;

/** The face verification's result: status and code, the front image, the liveness images and the scores. */
public class VerificationResultImpl implements VerificationResult {
    public ArrayList<Bitmap> images;
    public ScorePair scores;
    public ResultStatus status = ResultStatus.ERROR;
    public String code = "";
    public Bitmap faceImage;
    public Object attachment;
    public Object metadata;
}
