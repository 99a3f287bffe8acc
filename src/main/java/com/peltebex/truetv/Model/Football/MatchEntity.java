package com.peltebex.truetv.Model.Football;

import com.peltebex.truetv.Model.CoreModel;

public class MatchEntity extends CoreModel {

    /**
     * A nested model with no fields of its own beyond CoreModel.
     */
    public static class H2hEntity extends CoreModel {
    }
}
