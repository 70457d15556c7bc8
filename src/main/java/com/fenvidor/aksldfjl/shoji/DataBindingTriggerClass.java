/*
 * A public class that declares no fields, methods or constructors.
 */
package com.fenvidor.aksldfjl.shoji;

public class DataBindingTriggerClass {
}
