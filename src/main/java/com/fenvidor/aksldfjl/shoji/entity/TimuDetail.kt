package com.fenvidor.aksldfjl.shoji.entity

import org.litepal.crud.LitePalSupport

/**
 * format : TimuDetail(content : String, answer : String)
 * content : 题目内容
 * answer : 题目答案
 */
class TimuDetail(
    var content: String = "",
    var answer: String = ""
) : LitePalSupport()
