package com.tp.tracking.event

/**
 * Base of the event builders; B is the builder's own type, which each setter returns.
 */
abstract class BaseBuilder<B : BaseBuilder<B>>
