package app.base;

/**
 * Has no members; it only combines the listed interfaces.
 */
public abstract class BaseDelegate implements
        ve.d_2,
        ze.d_2.b_2,
        df.a_2 {
}
