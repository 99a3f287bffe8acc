// Stand-in for firebase-dynamic-links' FirebaseDynamicLinks (the served one shortens links through Play services, which the JVM lacks): hands out the stand-in DynamicLink.Builder.
package com.google.firebase.dynamiclinks;

public class FirebaseDynamicLinks {
    private static FirebaseDynamicLinks instance;

    public static synchronized FirebaseDynamicLinks getInstance() {
        if (instance == null) instance = new FirebaseDynamicLinks();
        return instance;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder();
    }
}
