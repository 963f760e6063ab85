/*
 * Returns the DetailViewModel class name as a fixed string.
 */
package com.welmevan.funny.collections.ui.detail;

public final class DetailViewModelKeys {
    public static String getClassName() {
        return "com.welmevan.funny.collections.ui.detail.DetailViewModel";
    }
}
