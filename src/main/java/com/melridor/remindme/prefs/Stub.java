/*
 * Package-private class with no members.
 */
package com.melridor.remindme.prefs;

class Stub {
}
