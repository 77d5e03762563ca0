/*
 * Groups string key names into three nested holders of public static final constants, one holder
 * per kind of user profile, with no methods or state. Each constant is a compile-time String
 * literal, so Java inlines its value into every class that reads it, and changing a value here
 * means recompiling those classes as well.
 */
package com.core.lib.auth;

public class UserKeys {

    public static class FullUserKeys {

        /**
         * These eleven keys line up one-for-one with the FullUserProfile fields; the user id uses
         * the plain key "id".
         */
        public static final String OPEN_ID = "openid";
        public static final String USER_ID = "id";
        /**
         * Casing is mixed: "accessToken" is camel case while the other multi-word keys are all
         * lower case, so callers should use the constants rather than retyping the strings.
         */
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String REFRESH_TOKEN = "refreshtoken";
        public static final String EXPIRATION = "expiration";
        public static final String NAME = "name";
        public static final String CITY = "city";
        public static final String PROVINCE = "province";
        public static final String GENDER = "gender";
        public static final String COUNTRY = "country";
        public static final String ICON_URL = "iconurl";
    }

    public static class VipUserKeys {

        public static final String UID = "uid";
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String EXPIRATION = "expiration";
        public static final String NAME = "name";
        public static final String ICON_URL = "iconurl";

        public static final String GENDER = "gender";

        public static final String IS_YELLOW_YEAR_VIP = "is_yellow_year_vip";
        public static final String YELLOW_VIP_LEVEL = "yellow_vip_level";

        public static final String CITY = "city";
        public static final String PROVINCE = "province";
    }

    public static class WeiboUserKeys {
        public static final String UID = "uid";
        public static final String ACCESS_TOKEN = "accessToken";
        public static final String REFRESH_TOKEN = "refreshtoken";
        public static final String EXPIRATION = "expiration";
        public static final String NAME = "name";
        public static final String LOCATION = "location";
        public static final String ICON_URL = "iconurl";
        public static final String GENDER = "gender";
        public static final String FOLLOWERS_COUNT = "followers_count";
        public static final String FRIENDS_COUNT = "friends_count";
    }
}
