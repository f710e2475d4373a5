/*
 * Declares CustomEqConfig, a class with no fields or methods.
 */
package com.galrera.implementation.models.common;

public class CustomEqConfig {

}
