/*
 * Holds a search query together with the media id it applies to, exposed through plain getters and
 * setters.
 */
package com.galrera.listening.musiclibrary.model;

public class SearchData {

	public String mediaId, query;

	public SearchData(String query, String mediaId) {
		this.query = query;
		this.mediaId = mediaId;
	}

	public String getMediaId() {
		return mediaId;
	}

	public String getQuery() {
		return query;
	}

	public void setMediaId(String mediaId) {
		this.mediaId = mediaId;
	}

	public void setQuery(String query) {
		this.query = query;
	}
}
