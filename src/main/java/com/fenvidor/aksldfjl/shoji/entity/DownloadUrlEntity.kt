/*
 * Pairs a state code string with a nested address holder that starts as null.
 */
package com.fenvidor.aksldfjl.shoji.entity

class DownloadUrlEntity {
    var stateCode : String = ""

    var data : DownloadUrlSingleEntity? = null
}
