/*
 * Stand-in for the IM SDK's user model (io.rong.imlib 2.x): what the user info provider hands in.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private final String userId;
    private final String name;
    /**
     * Unlike the SDK, this has no getter.
     */
    private final Uri portraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        this.userId = userId;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getName() {
        return name;
    }

    public String getUserId() {
        return userId;
    }
}
