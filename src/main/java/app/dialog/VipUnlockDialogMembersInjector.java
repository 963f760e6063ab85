package app.dialog;

import app.config.ConfigManager;
import com.welmevan.funny.collections.model.CommonInfo;

/**
 * Sets the injected fields of {@link VipUnlockDialog}; each field must stay non-private.
 */
public final class VipUnlockDialogMembersInjector {
  public static void injectConfigManager(VipUnlockDialog instance, ConfigManager<CommonInfo> configManager) {
    instance.configManager = configManager;
  }
}
