/*
 * Callable that, when invoked, passes flagRef and throttle to
 * HwEqMessageThrottle.resolveAncLevelChange for mode 0, or to queryEqEnabled for any other mode,
 * and returns that result.
 */
package com.galrera.listening.equalizer2.model

import kotlin.jvm.internal.Ref

class HwEqThrottleFunction(val flagRef: Ref.BooleanRef, val throttle: HwEqMessageThrottle, val mode: Int) : Function0<Any?> {
    override fun invoke(): Any? {
        when (mode) {
            0 ->  return HwEqMessageThrottle.resolveAncLevelChange(flagRef, throttle)
            else -> return HwEqMessageThrottle.queryEqEnabled(flagRef, throttle)
        }
    }

}
