package com.peltebex.truetv.ApiRequest.FirebaseBuilder;

import com.google.firebase.database.DataSnapshot;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.Model.CheckUpdateEntity;

import org.json.JSONObject;

import java.util.Map;

public class FirebaseCheckUpdateBuilder {

    public interface CheckUpdateCallBack {
        void onResponse(CheckUpdateEntity checkUpdateEntity);

        void onFailure(Exception e);
    }

    /**
     * Runs synchronously on the snapshot CoreApplication holds. Any failure to read or convert it
     * reaches onFailure. onResponse runs outside the try, so its exceptions reach the caller.
     */
    public void execute(CheckUpdateCallBack callBack) {
        CheckUpdateEntity checkUpdateEntity;
        try {
            DataSnapshot dataSnapshot = CoreApplication.getCheckUpdateData();
            JSONObject json = new JSONObject((Map<String, Object>) dataSnapshot.getValue());
            checkUpdateEntity = CoreApplication.getGson().fromJson(json.toString(), CheckUpdateEntity.class);
        } catch (Exception e) {
            callBack.onFailure(e);
            return;
        }
        callBack.onResponse(checkUpdateEntity);
    }
}
