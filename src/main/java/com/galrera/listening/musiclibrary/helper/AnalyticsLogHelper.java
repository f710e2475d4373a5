/*
 * An empty helper class with no fields or methods.
 */
package com.galrera.listening.musiclibrary.helper;

public class AnalyticsLogHelper{

}
