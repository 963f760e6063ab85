/*
 * Builds a conversion event with an optional numeric value and a currency code, copied from a
 * Builder into key-annotated private fields. Callers take a Builder from builder(), chain value()
 * and currency(), then call build(), which runs validate() on the new event before returning it.
 */
package com.tp.tracking.event

import com.tp.tracking.annotation.Key
import com.tp.tracking.annotation.Mandatory

class ConversionEvent private constructor(builder: Builder) :
    BaseEvent<ConversionEvent.Builder>(builder) {

    @Key("value")
    private var value: Double? = null

    @Key("currency")
    @Mandatory
    private var currency: String? = null

    init {
        value = builder.valueAds

        // A currency given as " " or never set is replaced just below, so currency always holds a
        // non-blank string after init while value may stay null.
        currency = builder.currency
        // Fall back to USD when no currency was given
        if (currency.isNullOrBlank()) currency = "USD"
    }

    companion object {
        fun builder(): Builder = Builder()
    }

    class Builder : BaseBuilder<Builder>() {
        var valueAds: Double? = null
        var currency: String? = null

        fun value(value: Double) = apply { this.valueAds = value }

        fun currency(currency: String) = apply { this.currency = currency }

        fun build(): ConversionEvent {
            return ConversionEvent(this).also { event ->
                event.validate()
            }
        }
    }
}
