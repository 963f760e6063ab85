package app.di;

import app.ringtone.util.AppSession;

import inject.ProvisionChecks;

import javax.inject.Provider;

/**
 * Takes no inputs, and every get() asks AppModule.INSTANCE afresh.
 */
public final class ConfigProvider implements Provider {
  @Override
  public AppSession get() {
    return provide();
  }

  public static AppSession provide() {
    return ProvisionChecks.requireProvided(AppModule.INSTANCE.provideAppSession());
  }
}
