package app.chip;

/* SKELETON */
public class MembershipType {
    public Object cancelReason;
    public String errorCode;
    public Object reason;
    public Object errorCategory;
    public Object errorTag;
    public Object errorMessage;

}
