/*
 * Singleton n1_2 that overrides only b and d, leaving a to n1_2.
 */
package app.visibility

import eh.m1_2
import eh.n1_2

object ProtectedStaticVisibility : n1_2("protected_static", true) {
    override fun b(): String = "protected/*protected static*/"

    override fun d(): n1_2 = m1_2.g_2.c
}
