/*
 * Holds one dimension-related resource id as a public, reassignable static int literal.
 */
package app.base;

public final class DimenIds {
    public static int res_7f0703bc = 2131166140;
}
