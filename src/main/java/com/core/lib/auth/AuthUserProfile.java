/*
 * Holds one authorised user's identifiers, token values and basic profile text as plain mutable
 * strings, with one getter and one setter per field and no other behaviour. Every field, the
 * expiration included, is a String that starts out empty, so a fresh instance returns "" rather
 * than null from each getter. The setters store whatever they receive without checks, so passing
 * null replaces that default and the matching getter then returns null.
 */
package com.core.lib.auth;

public class AuthUserProfile {

    private String openId = "";
    private String userId = "";
    private String accessToken = "";
    private String refreshToken = "";
    /**
     * Kept as text, so any parsing into a time or a duration is left to whoever reads it.
     */
    private String expiration = "";
    private String name = "";
    private String city = "";
    private String province = "";
    private String gender = "";
    private String country = "";

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpiration() {
        return expiration;
    }

    public void setExpiration(String expiration) {
        this.expiration = expiration;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }
}
