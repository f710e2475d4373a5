/*
 * Declares a package-private class with no fields or methods.
 */
package com.galrera.implementation.models.common;

class InterfaceIdPropMapper {

}
