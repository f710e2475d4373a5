/*
 * Error and warning kinds that the callback's onError receives alongside a text description.
 */
package com.galrera.inappmessaginglib.publicapi

enum class IamError {
  NETWORK_ERROR,
  IO_ERROR,
  AUTHENTICATION_ERROR,
  SERVER_ERROR,
  PARSING_ERROR,
  SYNTAX_ERROR,
  DISPLAY_ERROR,
  INCORRECT_FORMAT,
  UNSUPPORTED_VERSION,
  UNKNOWN_ERROR,
  CONFIG_ERROR,
  VERSION_WARNING,
}
