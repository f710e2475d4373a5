/*
 * Declares six logging levels, from NONE through VERBOSE in declaration order.
 */
package com.galrera.inappmessaginglib.publicapi

enum class LogLevel {
  NONE,
  ERROR,
  WARN,
  INFO,
  DEBUG,
  VERBOSE,
}
