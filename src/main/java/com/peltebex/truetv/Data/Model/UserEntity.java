/*
 * Holds the signed-in user's profile JSON and token, which are loaded from and saved to
 * UserPreference together.
 */
package com.peltebex.truetv.Data.Model;

import com.peltebex.truetv.Data.Preference.UserPreference;
import com.peltebex.truetv.JSONWrapper;

public class UserEntity {
    JSONWrapper userInfo;
    String trueIdToken = "";

    public void setUserInfo(String userInfo) {
        this.userInfo = JSONWrapper.createWithString(userInfo);
    }

    public void setTrueIdToken(String trueIdToken) {
        // Calls isEmpty directly, so a null token throws NullPointerException.
        if (trueIdToken.isEmpty() == false) {
            this.trueIdToken = trueIdToken;
        } else {
            this.trueIdToken = "";
        }

    }

    public String getTrueIdToken() {
        return trueIdToken;
    }



    public void loadEntity()
    {
        setUserInfo(UserPreference.getInstance().loadInfo());
        setTrueIdToken(UserPreference.getInstance().loadToken());
    }

    public void saveEntity()
    {
        // Nothing is written until a profile has been set, so a token alone is never saved.
        if(userInfo!=null)
        {
            UserPreference.getInstance().save(userInfo.getBase().toString(), trueIdToken);
        }
    }
    public JSONWrapper getUserInfo() {
        return userInfo;
    }

}
