/*
 * Holds one download address string, empty by default, carried inside DownloadUrlEntity.
 */
package com.fenvidor.aksldfjl.shoji.entity

class DownloadUrlSingleEntity {
    var downAddr : String = ""
}
