package com.welmevan.funny.collections

import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper

/**
 * The host's part of the app's start: on a device, the merged manifest's androidx.startup provider
 * initializes WorkManager before MainApplication.onCreate; Robolectric installs no providers, so
 * this does it with WorkManager's test driver (Robolectric uses a class named "Test" + the
 * manifest's application class, when there is one). Everything else is MainApplication's own.
 */
class TestMainApplication : MainApplication() {
    override fun onCreate() {
        WorkManagerTestInitHelper.initializeTestWorkManager(this, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        super.onCreate()
    }
}
