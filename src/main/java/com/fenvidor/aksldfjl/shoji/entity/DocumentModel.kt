package com.fenvidor.aksldfjl.shoji.entity

import org.litepal.crud.LitePalSupport

/**
 * format：DocumentModel(title : String, path : String , type : Int, date : String)
 * title:原文件名
 * path:路径
 * type:文件类型
 */
class DocumentModel(
    var title : String = "",
    var path : String = "",
    var type : Int = 0,
    var date : String = ""
) : LitePalSupport()
