package com.vellelia.truelifelogin.interfaces;

public interface ActionProcessListener {
    /**
     * Only a yes or no result is given; a false carries no reason.
     */
    void onFinish(boolean status);
}
