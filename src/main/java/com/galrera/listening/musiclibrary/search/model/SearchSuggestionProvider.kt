/*
 * A content provider that stores recent search queries for the system suggestion mechanism.
 * SearchModelImpl uses these companion constants to write queries that this provider then serves.
 */
package com.galrera.listening.musiclibrary.search.model

import android.content.SearchRecentSuggestionsProvider

class SearchSuggestionProvider : SearchRecentSuggestionsProvider() {

    init {
        // DATABASE_MODE_QUERIES stores only the query text with no second display line, which
        // matches saveRecentQuery being passed null.
        setupSuggestions(AUTHORITY, MODE)
    }

    companion object {
        const val AUTHORITY = "com.galrera.listening.SearchSuggestionProvider"
        const val MODE = SearchRecentSuggestionsProvider.DATABASE_MODE_QUERIES
    }
}
