/*
 * Empty public class with no fields or methods declared here.
 */
package com.lorvovia.nightclock;

public class DataBindingInfo {
}
