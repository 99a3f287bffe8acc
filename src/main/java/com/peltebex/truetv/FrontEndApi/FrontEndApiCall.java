/*
 * Wraps one in-flight request so callers can cancel it without knowing its kind. The request can
 * be a Retrofit Call, a Firebase ValueEventListener registered at a path, or an ArrayList of
 * nested FrontEndApiCall objects, which are cancelled one by one. The allowRequest flag starts
 * true and is only stored and exposed here.
 */
package com.peltebex.truetv.FrontEndApi;

import com.google.firebase.database.ValueEventListener;
import com.peltebex.truetv.Firebase.FirebaseDatabasePlus;

import java.util.ArrayList;

import retrofit2.Call;

public class FrontEndApiCall {

    private Object request;
    private boolean allowRequest=true;
    private FirebaseDatabasePlus firebase;
    private String path;

    public FrontEndApiCall(){

    }

    public FrontEndApiCall(Object request){
        this.request = request;
    }

    /**
     * For a ValueEventListener request this must run before cancel, because cancel removes the
     * listener through this firebase instance at this path.
     */
    public void setFirebasePath(FirebaseDatabasePlus firebase, String path){
        this.firebase = firebase;
        this.path = path;
    }

    public void cancel(){

        try {
            if (request != null && request instanceof Call) {
                ((Call) request).cancel();
            } else if (request != null && request instanceof ValueEventListener) {
                firebase.removeListener(path, (ValueEventListener) request);
            } else if (request != null && request instanceof ArrayList<?>) {
                ArrayList<FrontEndApiCall> frontEndApiCalls = (ArrayList<FrontEndApiCall>) request;
                // Each element runs its own cancel, so lists can nest lists of calls.
                for (FrontEndApiCall apiCall : frontEndApiCalls)
                    apiCall.cancel();
            }
        } catch (Exception e) {
            // Exceptions from any branch are printed rather than rethrown, so cancel does not
            // throw Exceptions to its caller; a null request or any other type does nothing.
            e.printStackTrace();
        }
    }

    public void setRequest(Object request){
        this.request = request;
    }

    public Object getRequest() {
        return request;
    }

    public boolean isAllowRequest() {
        return allowRequest;
    }

    public void setAllowRequest(boolean allowRequest) {
        this.allowRequest = allowRequest;
    }
}
