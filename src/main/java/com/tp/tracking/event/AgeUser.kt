package com.tp.tracking.event

/**
 * Age group reported under tp_range_age. AGE_NONE (-1) means no age was chosen and is never
 * reported; the declaration order is the order of the groups.
 */
enum class AgeUser(val value: Int) {
    AGE_NONE(-1),
    AGE_ZERO(0),
    AGE_18(1),
    AGE_1824(2),
    AGE_2534(3),
    AGE_3544(4),
    AGE_45(5);

    companion object {
        fun getValue(ageUser: AgeUser) = ageUser.value
    }
}
