package telrilin;

import app.config.ConfigManager;
import com.welmevan.funny.collections.model.CommonInfo;

/**
 * Sets the injected fields of {@link RequestRingFragment}; each field must stay non-private.
 */
public final class RequestRingFragmentMembersInjector {
  public static void injectCommonInfo(RequestRingFragment instance, ConfigManager<CommonInfo> configManager) {
    instance.configManager = configManager;
  }

  public static void injectApiKey(RequestRingFragment instance, String mobile) {
    instance.mobile = mobile;
  }
}
