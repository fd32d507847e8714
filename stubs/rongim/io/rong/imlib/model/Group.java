/*
 * Stand-in for the IM SDK's group model (io.rong.imlib 2.x): what the group info provider hands in.
 */
package io.rong.imlib.model;

import android.net.Uri;

public class Group {
    private final String id;
    private final String name;
    /**
     * Unlike the SDK, this has no getter.
     */
    private final Uri portraitUri;

    public Group(String id, String name, Uri portraitUri) {
        this.id = id;
        this.name = name;
        this.portraitUri = portraitUri;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }
}
