/*
 * Genre detail screen that adds nothing to DetailBaseFragment's inherited behaviour.
 */
package com.galrera.listening.musiclibrary.detail;

public class GenreDetailFragment extends DetailBaseFragment {}
