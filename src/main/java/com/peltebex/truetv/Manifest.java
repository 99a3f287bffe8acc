package com.peltebex.truetv;

/**
 * Wrapper class for Manifest variables.
 */
public final class Manifest {
    /**
     * The lowercase nested class gives references the form Manifest.permission.C2D_MESSAGE.
     */
    public static final class permission {
        /**
         * Prevents other apps from registering and receiving the apps messages.
         */
        public static final String C2D_MESSAGE = "com.peltebex.truetv.permission.C2D_MESSAGE";
    }
}
