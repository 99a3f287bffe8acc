/*
 * Describes an authentication request as XML through Simple XML annotations: a Request root that
 * holds Method, OS and a nested Parameter element. Method and OS start as AUTHEN and android, so a
 * caller normally builds a ParameterEntity, fills in at least the access token, and attaches it
 * with setParameter before serializing. strict = false lets reading skip elements this class does
 * not map.
 */
package com.peltebex.truetv.Model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Request", strict = false)
public class TruePointApiPostEntity extends CoreModel {

    @Element(name = "Method")
    private String method = "AUTHEN";

    @Element(name = "OS")
    private String os = "android";

    /**
     * Left at Simple's default of required = true, unlike the optional fields inside it, so the
     * request is only complete once a ParameterEntity is attached.
     */
    @Element(name = "Parameter")
    private ParameterEntity parameter;

    public static class ParameterEntity {

        /**
         * The only parameter without required = false; the other four may stay null and are then
         * treated as absent.
         */
        @Element(name = "AccessToken")
        private String accessToken;

        @Element(name = "ThaiID", required = false)
        private String thaiID;

        @Element(name = "SSOID", required = false)
        private String ssoId;

        @Element(name = "CampaignCode", required = false)
        private String campaignCode;

        @Element(name = "Channel", required = false)
        private String channel;

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getThaiID() {
            return thaiID;
        }

        public void setThaiID(String thaiID) {
            this.thaiID = thaiID;
        }

        public String getSsoId() {
            return ssoId;
        }

        public void setSsoId(String ssoId) {
            this.ssoId = ssoId;
        }

        public String getCampaignCode() {
            return campaignCode;
        }

        public void setCampaignCode(String campaignCode) {
            this.campaignCode = campaignCode;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }
    }

    public String getMethod() {
        return method;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public ParameterEntity getParameter() {
        return parameter;
    }

    public void setParameter(ParameterEntity parameter) {
        this.parameter = parameter;
    }
}
