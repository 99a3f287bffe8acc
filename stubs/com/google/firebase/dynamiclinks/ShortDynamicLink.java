// Stand-in for firebase-dynamic-links' ShortDynamicLink: the result of the stand-in DynamicLink.Builder.buildShortDynamicLink.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

public interface ShortDynamicLink {
    Uri getShortLink();
}
