/*
 * Three-step grading of the face score, from highest to lowest.
 */
package app.chip;

/** The face score's level: HIGH from 388, MIDDLE from 332, else LOW. */
public enum MatchLevel {
    HIGH,
    MIDDLE,
    LOW;


}
