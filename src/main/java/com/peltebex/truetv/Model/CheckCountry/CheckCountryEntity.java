package com.peltebex.truetv.Model.CheckCountry;

import com.google.gson.annotations.SerializedName;
import com.peltebex.truetv.Model.CoreModel;

public class CheckCountryEntity extends CoreModel {

    @SerializedName("result")
    private ResultEntity result;

    /**
     * Null when the response has no "result" object, so check it before reading the country code.
     */
    public ResultEntity getResult() {
        return result;
    }

    public static class ResultEntity extends CoreModel {

        @SerializedName("country_code")
        private String countryCode;

        public String getCountryCode() {
            return countryCode;
        }
    }
}
