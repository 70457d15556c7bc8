/*
 * Groups a title, description, link URL and image URL, each defaulting to empty.
 */
package com.fenvidor.aksldfjl.shoji.entity

class ImgTextInfo(
    var title: String = "",
    var desc: String = "",
    var url: String = "",
    var imgUrl: String = ""
)
