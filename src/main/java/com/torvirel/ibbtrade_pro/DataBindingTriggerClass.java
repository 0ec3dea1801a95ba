/*
 * Empty class with no members, holding no state or behaviour.
 */
package com.torvirel.ibbtrade_pro;

public class DataBindingTriggerClass {
}
