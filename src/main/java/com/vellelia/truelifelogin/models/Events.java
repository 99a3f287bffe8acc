package com.vellelia.truelifelogin.models;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so changing the fields changes the computed id and older
 * serialized forms no longer read.
 */
public class Events implements Serializable {
    String category;
    String action;
    String label;

    public Events(String category, String action, String label) {
        this.category = category;
        this.action = action;
        this.label = label;
    }

    public String getCategory() {
        return category;
    }

    public String getAction() {
        return action;
    }

    public String getLabel() {
        return label;
    }
}
