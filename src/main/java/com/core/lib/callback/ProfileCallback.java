/*
 * Declares one receiver method per profile type, so an implementation handles Weibo, authorised
 * and full profiles separately.
 */
package com.core.lib.callback;

import com.core.lib.auth.AuthUserProfile;
import com.core.lib.auth.FullUserProfile;
import com.core.lib.auth.WeiboUserProfile;

public interface ProfileCallback {

    void onWeiboProfile(WeiboUserProfile weiboData);
    void onAuthProfile(AuthUserProfile authData);
    void onFullProfile(FullUserProfile fullData);
}
