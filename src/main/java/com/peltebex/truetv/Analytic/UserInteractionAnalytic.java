/*
 * Both interaction triggers have empty bodies, so calling them sends nothing.
 */
package com.peltebex.truetv.Analytic;

public class UserInteractionAnalytic extends CoreAnalytic{
    public void onClickTrigger(String type) {
    }

    public void onSwipeTrigger() {
    }
}
