/*
 * Holds a single URL string, which is empty unless one is passed in.
 */
package com.fenvidor.aksldfjl.shoji.entity

class BizhiInfo(var url: String = "")
