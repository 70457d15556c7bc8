/*
 * Carries no data. Only its type distinguishes it from other event objects.
 */
package com.fenvidor.aksldfjl.shoji.entity;

public class PermissionEvent {
}
