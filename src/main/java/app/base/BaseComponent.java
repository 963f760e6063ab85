package app.base;

/**
 * Has no members; every method comes from the listed interfaces, and their shared signatures must
 * agree.
 */
public abstract class BaseComponent implements
        ve.b_2,
        af.a_2.a_3,
        af.b_2.d_2,
        df.a_2 {
}
