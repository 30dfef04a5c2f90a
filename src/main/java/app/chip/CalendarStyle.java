package app.chip;

import android.graphics.Bitmap;



/**
 * Holds eight objects: the collaborators of a face capture (eight-argument constructor) or, when
 * built empty, the images taken during one face capture.
 */
public final class CalendarStyle {
    public Object dayStyle;
    public Object yearStyle;
    public Object todayStyle;
    public Object selectedDayStyle;
    public Object rangeStyle;
    public Object weekStyle;
    public Object navigationStyle;
    public Object textPaint;

    // Images of one face capture.
    public Object original;
    public Object scaled;
    public Bitmap frontImage;
    public Bitmap cyanImage;
    public Bitmap blackImage;
    public Bitmap randomImage;
    public int randomColor;
    public Bitmap muscleImage;

    public CalendarStyle() {}

    public CalendarStyle(ScanComponents scanComponents, FlowDependencies2 flowDependencies2, FlowDependencies loginMethod, FaceVerifier faceVerifier, ActionTask actionTask, TaskScheduler taskScheduler, FaceCaptureSequence faceCaptureSequence, FaceSession faceSession) {
        this.dayStyle = scanComponents;
        this.todayStyle = flowDependencies2;
        this.selectedDayStyle = loginMethod;
        this.rangeStyle = faceVerifier;
        this.weekStyle = actionTask;
        this.navigationStyle = taskScheduler;
        this.yearStyle = faceCaptureSequence;
        this.textPaint = faceSession;
    }
}
