package app.chip;

/* SKELETON */
public class QueryParam {
    public Object name;
    public Object value;
    public String arg0;
    public String challengeCode;

    public QueryParam(String arg0, String challengeCode) {
        this.arg0 = arg0;
        this.challengeCode = challengeCode;
    }

}
