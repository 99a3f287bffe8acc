/*
 * Holds one empty instance method and keeps no state.
 */
package com.peltebex.truetv;

public class Java2Kotlin {

    public void main(){
    }

}
