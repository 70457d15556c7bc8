/*
 * Holds a tag and a title, both nullable even though they default to empty strings.
 */
package com.fenvidor.aksldfjl.shoji.entity

class MubanTypeEntity (
    var tag: String? = "",
    var title: String? = ""
)
