package com.tp.tracking.event

/**
 * Base of the events built through a Builder. The subclass copies the builder's fields in its init
 * block; validate() and toBundle() work on those copied fields as for every ProcessEvent.
 */
abstract class BaseEvent<B : BaseBuilder<B>>(builder: B) : ProcessEvent()
