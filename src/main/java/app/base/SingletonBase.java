package app.base;

import javax.inject.Singleton;

@Singleton
public abstract class SingletonBase implements
        ApplicationInjector,
        we.a_2.a_3,
        af.b_2.b_3,
        df.a_2 {
}
