/*
 * Supplies the fully qualified DetailViewModel class name as a key string, failing with a
 * null-pointer error if DetailViewModelKeys returns null.
 */
package com.welmevan.funny.collections.ui.detail;

import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Provides the key of {@link DetailViewModel}.
 */
public final class DetailViewModelKeyProvider implements Provider {
    @Override
    public String get() {
        return getViewModelKey();
    }

    /**
     * Returns just the key.
     */
    public static String getViewModelKey() {
        final String className = DetailViewModelKeys.getClassName();
        return Preconditions.checkNotNullFromProvides(className);
    }
}
