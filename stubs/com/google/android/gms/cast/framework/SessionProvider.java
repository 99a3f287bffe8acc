// Stand-in for play-services-cast-framework's SessionProvider: the type of extra session providers (the stand-in has none of its own).
package com.google.android.gms.cast.framework;

public abstract class SessionProvider {
}
