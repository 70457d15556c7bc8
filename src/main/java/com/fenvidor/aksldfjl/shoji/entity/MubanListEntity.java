package com.fenvidor.aksldfjl.shoji.entity;

import java.util.List;

/**
 * The template server's answer to a list request: one page of a category's templates.
 */
public class MubanListEntity {
    public String stateCode;
    /**
     * Null when the answer holds no list; callers check it before use.
     */
    public List<MubanEntityVo> data;
}
