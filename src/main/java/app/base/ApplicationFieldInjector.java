/*
 * Provides one static setter for each dependency that a MainApplication holds. Each method writes
 * its argument straight into one field of the given instance, so those fields must be visible from
 * this package. No method checks its arguments: a null dependency is stored as given, and a null
 * instance throws NullPointerException. Any call order works, because no setter reads what another
 * one wrote.
 */
package app.base;

import app.ads2.AdManager;
import com.welmevan.funny.collections.MainApplication;
import com.welmevan.funny.collections.model.CommonInfo;
import app.config.ConfigManager;
import app.dao.RingtoneDao;
import app.ringtone.util.AppSession;
import app.prefs.AppSettings;
import app.analytics2.EventTracker;
import app.player.RingtonePlayer;

import javax.inject.Named;

public final class ApplicationFieldInjector {
    /**
     * The instance must already exist; this only fills a field and does not create or start the ad
     * manager.
     */
    public static void injectAdManagerLib(MainApplication instance, AdManager adManagerLib) {
        instance.adManagerLib = adManagerLib;
    }

    public static void injectAppPreferencesHelper(MainApplication instance, AppSettings appPreferencesHelper) {
        instance.appPreferencesHelper = appPreferencesHelper;
    }

    public static void injectAppSession(MainApplication instance, AppSession appSession) {
        instance.appSession = appSession;
    }

    public static void injectRingtonePlayer(MainApplication instance, RingtonePlayer ringtonePlayer) {
        instance.ringtonePlayer = ringtonePlayer;
    }

    /**
     * The name refers to CommonInfo, but this stores the whole ConfigManager<CommonInfo> in
     * configManager and reads no config values.
     */
    public static void injectCommonInfo(MainApplication instance, ConfigManager<CommonInfo> configManager) {
        instance.configManager = configManager;
    }

    public static void injectEventTrackingManager(MainApplication instance, EventTracker eventTrackingManager) {
        instance.eventTrackingManager = eventTrackingManager;
    }

    @Named("HeaderUserAgent")
    public static void injectUserAgent(MainApplication instance, String headerUserAgent) {
        instance.headerUserAgent = headerUserAgent;
    }

    /**
     * As with the other setters, calling this twice replaces the earlier value without any check.
     */
    public static void injectRingDao(MainApplication instance, RingtoneDao ringDao) {
        instance.ringDao = ringDao;
    }
}
