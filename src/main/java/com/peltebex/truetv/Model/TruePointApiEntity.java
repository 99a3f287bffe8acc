/*
 * Simple XML model of a "Response" document with an optional ErrorCode and Data block. Data holds
 * SSOID, AccessToken, ThaiID and Point, all as strings. strict = false makes the parser skip
 * elements it does not know. required = false leaves a field null when its element is absent,
 * instead of failing the parse.
 */
package com.peltebex.truetv.Model;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Response", strict = false)
public class TruePointApiEntity extends CoreModel {
    @Element(name = "ErrorCode", required = false)
    private String errorCode;

    @Element(name = "Data", required = false)
    private DataEntity dataEntity;

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public DataEntity getDataEntity() {
        return dataEntity;
    }

    public void setDataEntity(DataEntity dataEntity) {
        this.dataEntity = dataEntity;
    }

    /**
     * This root has no name of its own, so the class is reached only through the parent's Data
     * element.
     */
    @Root(strict = false)
    public static class DataEntity{
        @Element(name = "SSOID", required = false)
        private String ssoid;

        @Element(name = "AccessToken", required = false)
        private String accessToken;

        @Element(name = "ThaiID", required = false)
        private String thaiId;

        /**
         * Point stays a string. Nothing here parses it, so callers must handle null or non-numeric
         * text.
         */
        @Element(name = "Point", required = false)
        private String point;

        public String getSsoid() {
            return ssoid;
        }

        public void setSsoid(String ssoid) {
            this.ssoid = ssoid;
        }

        public String getAccessToken() {
            return accessToken;
        }

        public void setAccessToken(String accessToken) {
            this.accessToken = accessToken;
        }

        public String getThaiId() {
            return thaiId;
        }

        public void setThaiId(String thaiId) {
            this.thaiId = thaiId;
        }

        public String getPoint() {
            return point;
        }

        public void setPoint(String point) {
            this.point = point;
        }
    }
}
