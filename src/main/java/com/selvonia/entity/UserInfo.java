/*
 * One type serves two replies. A login fills id and token, and cleaner/profile fills the profile
 * fields. Gson leaves the fields a reply lacks null or 0, so a login result has a null name, and a
 * profile normally has a null token.
 */
package com.selvonia.entity;

/**
 * A user's profile: a cleaner's (type holds 1-based indexes into ayi_type separated by "|",
 * culture a 0-based index into ayi_culture) or, after a login, the user's id and token.
 */
public class UserInfo {
    private String id;
    private String token;
    private String name;
    private String headimg;
    private int level;
    /**
     * Worked example: "1|3" split with "\\|" gives 1 and 3, and subtracting 1 gives ayi_type
     * positions 0 and 2.
     */
    private String type;
    private String birthday;
    private String identitycard;
    private int marriage;
    /**
     * Used as is: 2 picks the third ayi_culture entry, with no subtraction.
     */
    private int culture;
    private String phone;
    private String address;
    private String language;
    private String speciality;
    private String company;
    private int identity_auth;
    private int skill_auth;
    private int health_auth;

    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    public String getName() {
        return name;
    }

    public String getHeadimg() {
        return headimg;
    }

    public int getLevel() {
        return level;
    }

    public String getType() {
        return type;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getIdentitycard() {
        return identitycard;
    }

    public int getMarriage() {
        return marriage;
    }

    public int getCulture() {
        return culture;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getLanguage() {
        return language;
    }

    public String getSpeciality() {
        return speciality;
    }

    public String getCompany() {
        return company;
    }

    public int getIdentity_auth() {
        return identity_auth;
    }

    public int getSkill_auth() {
        return skill_auth;
    }

    public int getHealth_auth() {
        return health_auth;
    }
}
