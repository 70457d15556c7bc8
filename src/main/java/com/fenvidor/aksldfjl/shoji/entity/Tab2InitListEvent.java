/*
 * Wraps a single int id, which is set by the constructor and stays public and writable afterward.
 */
package com.fenvidor.aksldfjl.shoji.entity;

public class Tab2InitListEvent {
    public int id;
    public Tab2InitListEvent(int id) {
        this.id = id;
    }
}
