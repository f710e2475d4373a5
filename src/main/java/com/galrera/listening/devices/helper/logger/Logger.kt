/*
 * Tagged logging at five levels; clone gives the factory a fresh instance.
 */
package com.galrera.listening.devices.helper.logger

interface Logger {

    fun tag(tag: String)
    fun e(msg: String)
    fun d(msg: String)
    fun i(msg: String)
    fun v(msg: String)
    fun w(msg: String)
    fun clone(): Logger
}
