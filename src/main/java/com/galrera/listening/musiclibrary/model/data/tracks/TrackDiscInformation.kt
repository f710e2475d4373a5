/*
 * Parses a track tag into track and disc numbers. It handles a four-digit combined form, a
 * "track/total" form and plain numbers. The result is written to this instance and also returned
 * as a new copy.
 */
package com.galrera.listening.musiclibrary.model.data.tracks

import com.galrera.listening.helper.StringParser

class TrackDiscInformation(var trackNumber : Int = 0 , var discNumber : Int = 0 ){
    fun fetchTrackInfo(track: String?): TrackDiscInformation {
        if(track.isNullOrEmpty()){
            trackNumber = 0
            discNumber = 0
        }else {
            // Four digits: the first is the disc number, the rest the track number
            if(hasOnlyDigits(track) && track.length == 4 ) {
                // For "1203", the first digit gives disc 1 and the substring "203" parses to track
                // 203.
                discNumber = Character.getNumericValue(track.get(0))
                trackNumber = StringParser.parse(track.substring(1))
            } else {
                discNumber = 0
                // For "7/12", only "7" before the slash is parsed. For "12", the whole string is
                // parsed. In both cases the disc stays 0.
                trackNumber = if(track.contains("/")) {
                    StringParser.parse(track.substring(0,track.indexOf("/")))
                }else{
                    StringParser.parse(track)
                }
            }
        }
        return TrackDiscInformation(trackNumber, discNumber)
    }

    fun hasOnlyDigits(track: String): Boolean {
        return Regex("[0-9]+").matches(track)
    }

}
