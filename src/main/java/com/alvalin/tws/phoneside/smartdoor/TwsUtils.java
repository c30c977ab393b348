/*
 * Declares an empty public class with no fields or methods.
 */
package com.alvalin.tws.phoneside.smartdoor;

public class TwsUtils {
}
