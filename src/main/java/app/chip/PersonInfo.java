package app.chip;

/* SKELETON */
public class PersonInfo {
    public String name;
    public String nameKana;
    public String address;
    public String birthDate;
    public String issueDate;
    public String expiryDate;
    public int genderCode;
    public String nationality;
    public Boolean primaryFlag;
    public Boolean secondaryFlag;

    public PersonInfo(String name, String nameKana, String address, String birthDate, String issueDate, String expiryDate, int genderCode, String nationality, Boolean primaryFlag, Boolean secondaryFlag) {
        this.name = name;
        this.nameKana = nameKana;
        this.address = address;
        this.birthDate = birthDate;
        this.issueDate = issueDate;
        this.expiryDate = expiryDate;
        this.genderCode = genderCode;
        this.nationality = nationality;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }

}
