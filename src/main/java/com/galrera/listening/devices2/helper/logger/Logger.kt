package com.galrera.listening.devices2.helper.logger

/**
 * A Logger that can be the protoLogger, thus creating a logger for each instance.
 * Logger clones should be tagged and used domain-logic code.
 */
interface Logger {
	/**
	 * Must return a new, separate instance, because each clone is tagged for its own caller.
	 */
	public fun clone(): Logger
	public fun tag(tag: String)
	public fun v(msg: String)
	public fun d(msg: String)
	public fun i(msg: String)
	public fun w(msg: String)
	public fun e(msg: String)
}
