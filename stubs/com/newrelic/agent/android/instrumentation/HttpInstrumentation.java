// Stand-in for NewRelic's HttpInstrumentation (absent from the served android-agent 6.3.1): monitoring is not rebuilt, so the connection is handed back as it is.
package com.newrelic.agent.android.instrumentation;

import java.net.URLConnection;

public final class HttpInstrumentation {

    private HttpInstrumentation() {
    }

    public static URLConnection openConnection(URLConnection connection) {
        return connection;
    }
}
