/*
 * Supplies an ApiClient by taking a Retrofit from its provider on every get() and passing it to
 * NetworkModule.provideApiClient.
 */
package app.di;

import com.welmevan.funny.collections.data.network.ApiClient;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ApiClientProvider implements Provider {
  private final Provider<retrofit2.Retrofit> retrofitProvider;

  public ApiClientProvider(Provider<retrofit2.Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiClient get() {
    return provide(retrofitProvider.get());
  }

  /**
   * Also callable directly with a Retrofit already in hand; a null from the module fails in
   * checkNotNullFromProvides.
   */
  public static ApiClient provide(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiClient(retrofit));
  }
}
