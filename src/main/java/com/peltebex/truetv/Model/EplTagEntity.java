/*
 * Immutable pair of a tag label and an int tag resource value, both fixed in the constructor and
 * exposed through getters.
 */
package com.peltebex.truetv.Model;

public class EplTagEntity extends CoreModel {

    private final String tagName;
    private final int tagResource;

    public EplTagEntity(String tagName, int tagResource) {
        this.tagName = tagName;
        this.tagResource = tagResource;
    }

    public String getTagName() {
        return tagName;
    }

    public int getTagResource() {
        return tagResource;
    }
}
