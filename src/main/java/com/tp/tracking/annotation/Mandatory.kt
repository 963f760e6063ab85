package com.tp.tracking.annotation

/**
 * Marks an event field that must hold a value when the event is validated.
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class Mandatory
