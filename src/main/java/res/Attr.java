package res;

/**
 * Data binding field ids (the BR role) that the in-app billing bindings read. _all stands for a
 * change of the whole observed object, as in the data binding library.
 */
public final class Attr {
    public static final int _all = 0;
}
