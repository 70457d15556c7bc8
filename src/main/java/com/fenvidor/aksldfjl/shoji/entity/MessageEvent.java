/*
 * An event object whose only possible flag is the refresh-user value. Because the constructor is
 * private and only refreshUserEvent calls it, isRefreshUser is true for every instance.
 */
package com.fenvidor.aksldfjl.shoji.entity;

public class MessageEvent {

    private final String flag;
    private static final String flagRefreshUser = "refreshUser";
    private MessageEvent(String flag) {
        this.flag = flag;
    }
    public static MessageEvent refreshUserEvent(){
        return new MessageEvent(flagRefreshUser);
    }
    public boolean isRefreshUser(){
        return this.flag.equals(flagRefreshUser);
    }
}
