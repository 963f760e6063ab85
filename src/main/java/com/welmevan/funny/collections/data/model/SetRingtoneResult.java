/*
 * Mutable pair of the RingSetType used and the Uri a sound was saved to. Both stay null until
 * their setters are called.
 */
package com.welmevan.funny.collections.data.model;

import android.net.Uri;

public final class SetRingtoneResult {

    private RingSetType ringSetType;
    private Uri savedUri;

    public final RingSetType getRingSetType() {
        return this.ringSetType;
    }

    public final Uri getSavedUri() {
        return this.savedUri;
    }

    public final void setRingSetType(RingSetType ringSetType) {
        this.ringSetType = ringSetType;
    }

    public final void setSavedUri(Uri uri) {
        this.savedUri = uri;
    }
}
