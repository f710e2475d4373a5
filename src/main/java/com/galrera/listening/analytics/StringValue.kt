/*
 * Lets an implementing type supply its own string form through toStringValue.
 */
package com.galrera.listening.analytics

interface StringValue {
    fun toStringValue(): String;
}
