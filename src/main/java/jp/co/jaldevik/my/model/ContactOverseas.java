/*
 * Holds one overseas contact entry: a country name, a phone number and a support ID. The
 * two-argument constructor sets the support ID to an empty string, so getSupportId returns ""
 * rather than null unless null is passed or set explicitly.
 */
package jp.co.jaldevik.my.model;

public class ContactOverseas {
    // 国名
    private String countryName;

    // 電話番号
    private String phoneNumber;

    // サポートID
    private String supportId;

    public ContactOverseas(String countryName, String phoneNumber){
        this.countryName = countryName;
        this.phoneNumber = phoneNumber;
        // The empty-string default lets callers test for a missing ID with isEmpty instead of a
        // null check.
        this.supportId = "";
    }

    public ContactOverseas(String countryName, String phoneNumber, String supportId){
        this.countryName = countryName;
        this.phoneNumber = phoneNumber;
        this.supportId = supportId;
    }

    public String getCountryName() {
        return countryName;
    }

    /**
     * The setter name uses a lowercase c, setcountryName, unlike the getter getCountryName, so
     * anything that maps properties by name will not pair them.
     */
    public void setcountryName(String countryName) {
        this.countryName = countryName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber){
        this.phoneNumber = phoneNumber;
    }

    public String getSupportId(){
        return supportId;
    }

    public void setSupportId(String supportId) { this.supportId = supportId; }

}
