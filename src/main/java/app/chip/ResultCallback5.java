/*
 * Single-method callback through which a ResultCode2 value is delivered.
 */
package app.chip;

public interface ResultCallback5 {
    void onResult(ResultCode2 request);
}
