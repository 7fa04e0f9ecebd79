/*
 * Holds two int identifiers, both set in the static block, so neither is inlined.
 */
package com.melridor.common;

public final class PreferenceResources {
    public static final int headers_miscellaneous;
    public static final int pref_miscellaneous;

    static {
        headers_miscellaneous = 0x7f130001;
        pref_miscellaneous = 0x7f130004;
    }
}
