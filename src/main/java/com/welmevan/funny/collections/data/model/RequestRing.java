/*
 * Mutable holder of eight string values for a request. Each setter returns the same instance, so
 * calls can be chained, e.g. new RequestRing().setTitle(t).setSinger(s). Every field except type
 * starts null and may be set back to null.
 */
package com.welmevan.funny.collections.data.model;

import kotlin.jvm.internal.Intrinsics;

public final class RequestRing {

    private String appId;
    private String email;
    private String fCMToken;
    private String lang;
    private String mobileId;
    private String singer;
    private String title;
    /**
     * Starts as "new" until setType replaces it.
     */
    private String type = "new";

    public final String getAppId() {
        return this.appId;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFCMToken() {
        return this.fCMToken;
    }

    public final String getLang() {
        return this.lang;
    }

    public final String getMobileId() {
        return this.mobileId;
    }

    public final String getSinger() {
        return this.singer;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getType() {
        return this.type;
    }

    public final RequestRing setAppId(String appId) {
        this.appId = appId;
        return this;
    }

    public final RequestRing setEmail(String email) {
        this.email = email;
        return this;
    }

    public final RequestRing setFCMToken(String fCMToken) {
        this.fCMToken = fCMToken;
        return this;
    }

    public final RequestRing setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public final RequestRing setMobileId(String mobileId) {
        this.mobileId = mobileId;
        return this;
    }

    public final RequestRing setSinger(String singer) {
        this.singer = singer;
        return this;
    }

    public final RequestRing setTitle(String title) {
        this.title = title;
        return this;
    }

    public final RequestRing setType(String type) {
        // Unlike the other setters, this one rejects null. Because the field also starts as "new",
        // type is never null at any point in the object's life.
        Intrinsics.checkNotNullParameter(type, "type");
        this.type = type;
        return this;
    }
}
