// Stand-in for firebase-dynamic-links' DynamicLink and its Builder (the served short-link service is Google's server): the long link is the link domain with the deep link as its "link" parameter; the short link is the link domain with the deep link's path, so it leads to the same content without a lookup table.
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.text.TextUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class DynamicLink {
    private final Uri uri;

    private DynamicLink(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    public static final class Builder {
        private Uri link;
        private String domain;
        private Uri longLink;

        Builder() {
        }

        public Builder setLink(Uri link) {
            this.link = link;
            return this;
        }

        public Builder setDynamicLinkDomain(String domain) {
            this.domain = domain;
            return this;
        }

        public Builder setLongLink(Uri longLink) {
            this.longLink = longLink;
            return this;
        }

        public DynamicLink buildDynamicLink() {
            if (TextUtils.isEmpty(domain)) throw new IllegalArgumentException("FDL domain is missing. Set with setDynamicLinkDomain().");
            if (link == null) throw new IllegalArgumentException("Link is missing. Set with setLink().");
            return new DynamicLink(new Uri.Builder().scheme("https").authority(domain).path("/")
                    .appendQueryParameter("link", link.toString()).build());
        }

        public Task<ShortDynamicLink> buildShortDynamicLink() {
            // Only the long link is read; the SDK can also shorten from the link and domain alone.
            String deepLink = longLink == null ? null : longLink.getQueryParameter("link");
            if (TextUtils.isEmpty(deepLink) || TextUtils.isEmpty(longLink.getAuthority())) {
                return Tasks.forException(new IllegalArgumentException("Long link is missing its domain or link: " + longLink));
            }
            final Uri shortLink = new Uri.Builder().scheme("https").authority(longLink.getAuthority())
                    .encodedPath(Uri.parse(deepLink).getEncodedPath()).build();
            return Tasks.forResult(new ShortDynamicLink() {
                @Override
                public Uri getShortLink() {
                    return shortLink;
                }
            });
        }
    }
}
