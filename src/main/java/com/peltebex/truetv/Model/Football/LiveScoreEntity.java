/*
 * Holds one JSONWrapper response with a getter and setter, with none of the parsing helpers the
 * other models here have.
 */
package com.peltebex.truetv.Model.Football;

import com.peltebex.truetv.JSONWrapper;
import com.peltebex.truetv.Model.CoreModel;

public class LiveScoreEntity extends CoreModel {

    JSONWrapper response;

    public JSONWrapper getResponse() {
        return response;
    }

    public void setResponse(JSONWrapper response) {
        this.response = response;
    }
}
