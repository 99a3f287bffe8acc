/*
 * Gson model of a server time response: a code, a status and a nested result. The result holds a
 * datetime string, a timestamp in seconds, an IP address and a network string. ResultEntity has
 * static parsers that read either the whole JSON string or the value found under a given key.
 */
package com.peltebex.truetv.Model;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class TimeEntity extends CoreModel {
    @SerializedName("code")
    private int code;
    @SerializedName("status")
    private String status;
    @SerializedName("result")
    private ResultEntity result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public ResultEntity getResult() {
        return result;
    }

    public void setResult(ResultEntity result) {
        this.result = result;
    }

    public static class ResultEntity extends CoreModel {
        @SerializedName("datetime")
        private String datetime;
        @SerializedName("timestamp")
        private long timestamp;
        @SerializedName("ip_address")
        private String ip_address;
        @SerializedName("true_network")
        private String true_network;

        /**
         * Parses the whole string as one ResultEntity object.
         */
        public static ResultEntity objectFromData(String str) {

            return new Gson().fromJson(str, ResultEntity.class);
        }

        /**
         * Parses str as a JSON object and then parses the text stored under key. org.json's
         * getString gives the JSON text of a nested object, so an object value works here. A bad
         * outer string or a missing key is caught and returns null.
         */
        public static ResultEntity objectFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);

                return new Gson().fromJson(jsonObject.getString(key), ResultEntity.class);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Parses the whole string as a JSON array of results. The TypeToken keeps the element
         * type, so Gson builds ResultEntity items rather than maps.
         */
        public static List<ResultEntity> arrayResultEntityFromData(String str) {

            Type listType = new TypeToken<ArrayList<ResultEntity>>() {
            }.getType();

            return new Gson().fromJson(str, listType);
        }

        /**
         * Works like the keyed single-object parser, except that a bad outer string or a missing
         * key gives an empty list instead of null.
         */
        public static List<ResultEntity> arrayResultEntityFromData(String str, String key) {

            try {
                JSONObject jsonObject = new JSONObject(str);
                Type listType = new TypeToken<ArrayList<ResultEntity>>() {
                }.getType();

                return new Gson().fromJson(jsonObject.getString(key), listType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return new ArrayList<>();
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        // server sends seconds; callers expect milliseconds
        public long getTimestamp() {
            // getTimestamp and setTimestamp are not symmetric: after setTimestamp(1500),
            // getTimestamp() returns 1500000.
            return timestamp * 1000;
        }

        /**
         * Stores the value unscaled, so pass seconds here.
         */
        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        public String getIp_address() {
            return ip_address;
        }

        public void setIp_address(String ip_address) {
            this.ip_address = ip_address;
        }

        public String getTrue_network() {
            return true_network;
        }

        public void setTrue_network(String true_network) {
            this.true_network = true_network;
        }


    }
}
