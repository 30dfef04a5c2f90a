/*
 * Keeps only the first two constructor arguments, as code and message; the other five are not
 * stored.
 */
package app.chip;

public final class ResultInfo {

    public ResultInfo(int ret, String resultDetail, String resultErrorDetail, String encIdInfo2d, String iCasResultInfo, String cardPhysicalInfo, String reserve) {
        this.code = ret;
        this.message = resultDetail;
    }
    public int code;
    public String message;

}
