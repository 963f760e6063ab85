package com.welmevan.funny.collections.ui.detail;

import com.welmevan.funny.collections.model.CommonInfo;

import app.config.ConfigManager;
import app.prefs.AppSettings;

/**
 * Sets the injected fields of {@link DetailActivity}.
 */
public final class DetailActivityInjector {
    /**
     * Stores the AppSettings in preferencesHelper, despite the parameter name.
     */
    public static void injectViewModelFactory(DetailActivity instance,
            AppSettings viewModelFactory) {
        instance.preferencesHelper = viewModelFactory;
    }

    /**
     * Stores the config manager in configManager. It must run before the activity reads it.
     */
    public static void injectCommonInfo(DetailActivity instance, ConfigManager<CommonInfo> commonInfo) {
        instance.configManager = commonInfo;
    }
}
