/*
 * The single-method contract that BaseApplication casts its generated component to, so it can fill
 * MainApplication's fields.
 */
package app.base;

import com.welmevan.funny.collections.MainApplication;

public interface ApplicationInjector {
    void inject(MainApplication app);
}
