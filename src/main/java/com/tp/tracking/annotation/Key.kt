package com.tp.tracking.annotation

/**
 * The parameter name an event field is reported under; every reported field carries one.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Key(val key: String)
