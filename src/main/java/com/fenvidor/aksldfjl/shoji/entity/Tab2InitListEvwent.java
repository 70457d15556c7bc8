package com.fenvidor.aksldfjl.shoji.entity;

/**
 * Event carrying one mutable int id.
 */
public class Tab2InitListEvwent {
    public int id;
    public Tab2InitListEvwent(int id) {
        this.id = id;
    }
}
