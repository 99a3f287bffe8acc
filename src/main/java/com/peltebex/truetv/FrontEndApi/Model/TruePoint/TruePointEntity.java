package com.peltebex.truetv.FrontEndApi.Model.TruePoint;

import android.text.TextUtils;

import com.peltebex.truetv.Model.CoreModel;

public class TruePointEntity extends CoreModel {

    private String accessToken;
    private long point;
    private String thaiId;
    private String ssoId;

    /**
     * True for any non-empty thaiId. Whitespace alone counts, since TextUtils.isEmpty does not
     * trim.
     */
    public boolean hasThaiId() {
        return !TextUtils.isEmpty(thaiId);
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public long getPoint() {
        return point;
    }

    public void setPoint(long point) {
        this.point = point;
    }

    public String getThaiId() {
        return thaiId;
    }

    public void setThaiId(String thaiId) {
        this.thaiId = thaiId;
    }

    public String getSsoId() {
        return ssoId;
    }

    public void setSsoId(String ssoId) {
        this.ssoId = ssoId;
    }
}
