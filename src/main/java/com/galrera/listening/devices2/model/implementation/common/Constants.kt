/*
 * Prefix for log tags, used alone or joined with a per-class suffix.
 */
package com.galrera.listening.devices2.model.implementation.common

const val TAG = "devices2.model.impl."
