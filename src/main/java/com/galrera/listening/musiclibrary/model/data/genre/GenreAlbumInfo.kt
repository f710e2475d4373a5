/*
 * Holds one album's details for a genre listing. The values are set through a chained Builder and
 * copied in at construction. The track count is the only field callers can change afterwards.
 */
package com.galrera.listening.musiclibrary.model.data.genre

class GenreAlbumInfo private constructor(builder: Builder){

    val albumId : Long = builder.albumId
    val album : String = builder.album
    val artist : String = builder.artist
    val artistId : Long = builder.artistId
    val year : Int = builder.year
    /**
     * Declared as a var, so a count can be corrected after the object is built.
     */
    var albumTrackCount : Int

    init {
        this.albumTrackCount = builder.albumTrackCount
    }

    /**
     * Fields left unset keep their defaults: -1 for both ids, empty strings for album and artist,
     * and 0 for year and track count.
     */
    class Builder() {
        var albumId : Long = -1L
        var album : String = ""
        var artist : String = ""
        var artistId : Long = -1L
        var year : Int = 0
        var albumTrackCount : Int = 0

        fun addAlbumId(albumId: Long) : Builder {
            this.albumId = albumId
            return this
        }

        fun addAlbum(album: String) : Builder {
            this.album = album
            return this
        }

        fun addArtist(artist: String) : Builder {
            this.artist = artist
            return this
        }

        fun addArtistId(artistId: Long) : Builder {
            this.artistId = artistId
            return this
        }

        fun addYear(year: Int) : Builder {
            this.year = year
            return this
        }

        fun addGenreId(genreId: Long) : Builder {
            return this
        }

        fun addTrackCount(count: Int) : Builder {
            this.albumTrackCount = count
            return this
        }

        /**
         * Each call makes a new instance from the builder's current values. Later builder changes
         * do not affect objects already built.
         */
        fun build() : GenreAlbumInfo {
            return GenreAlbumInfo(this)
        }
    }
}
