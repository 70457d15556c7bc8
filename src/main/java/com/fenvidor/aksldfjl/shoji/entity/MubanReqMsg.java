/*
 * An immutable request holding a page and a category item id. Both are stored unchecked through
 * getInstance, since the constructor is private.
 */
package com.fenvidor.aksldfjl.shoji.entity;

public class MubanReqMsg {
    public final String page;
    public final String categoryItemId;
    public static MubanReqMsg getInstance(String page,String categoryItemId){
        return new MubanReqMsg(page,categoryItemId);
    }

    private MubanReqMsg(String page, String categoryItemId) {
        this.page = page;
        this.categoryItemId = categoryItemId;
    }
}
