/*
 * Supplies a Retrofit by feeding the OkHttpClient from its provider into
 * NetworkModule.provideRetrofit.
 */
package app.di;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class RetrofitProvider implements Provider {
  private final Provider<okhttp3.OkHttpClient> okHttpClientProvider;

  public RetrofitProvider(Provider<okhttp3.OkHttpClient> okHttpClientProvider) {
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public Retrofit get() {
    return provide(okHttpClientProvider.get());
  }

  /**
   * A null Retrofit fails in checkNotNullFromProvides; each call asks the module again.
   */
  public static Retrofit provide(OkHttpClient okHttpClient) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideRetrofit(okHttpClient));
  }
}
