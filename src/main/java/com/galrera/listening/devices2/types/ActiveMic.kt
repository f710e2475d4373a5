/*
 * Side selector with only LEFT and RIGHT, with no invalid value.
 */
package com.galrera.listening.devices2.types

enum class ActiveMic {
    LEFT,
    RIGHT,
}
