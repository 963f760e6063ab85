/*
 * Static setters that a dependency-injection component calls to place AppSettings, the CommonInfo
 * ConfigManager and AdManager into a DetailFragment. Each writes one field directly, with no null
 * check.
 */
package com.welmevan.funny.collections.ui.detail;

import com.welmevan.funny.collections.model.CommonInfo;

import app.ads2.AdManager;
import app.config.ConfigManager;
import app.prefs.AppSettings;

/**
 * Sets the injected fields of {@link DetailFragment}.
 */
public final class DetailFragmentInjector {
    public static void injectFactory(DetailFragment instance, AppSettings factory) {
        instance.appSettings = factory;
    }

    public static void injectInfoProvider(DetailFragment instance,
            ConfigManager<CommonInfo> infoProvider) {
        instance.configManager = infoProvider;
    }

    public static void injectStore(DetailFragment instance, AdManager store) {
        instance.adManager = store;
    }
}
