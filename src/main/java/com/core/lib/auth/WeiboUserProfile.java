/*
 * Holds a profile keyed by a uid, with tokens, display fields and two counters, as plain mutable
 * strings with one getter and one setter each. Every field defaults to the empty string, and each
 * setter stores its argument as given, null included.
 */
package com.core.lib.auth;

public class WeiboUserProfile {

    /**
     * The only identifier in this class; there is no openId or userId field.
     */
    private String uid = "";
    private String accessToken = "";
    private String refreshToken = "";
    private String expiration = "";
    private String name = "";
    /**
     * A single free-text location, unlike the separate city and province fields of the other
     * profile classes.
     */
    private String location = "";
    private String iconUrl = "";
    private String gender = "";
    /**
     * Counts are kept as strings, so arithmetic or comparison needs parsing first; an unset count
     * is "", which Integer.parseInt rejects with NumberFormatException.
     */
    private String followersCount = "";
    private String friendsCount = "";

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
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

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public String getFriendsCount() {
        return friendsCount;
    }

    public void setFriendsCount(String friendsCount) {
        this.friendsCount = friendsCount;
    }
}
