package com.fenvidor.aksldfjl.shoji.entity

import org.litepal.crud.LitePalSupport

/**
 * format : MyProduct(title : String, imgPath : String)
 * title : 作品的标签
 * imgPath : 作品的路径
 */
class MyProduct(
    var title: String = "",
    var imgPath: String = ""

) : LitePalSupport()
