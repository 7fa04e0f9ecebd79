/*
 * Declares an empty package-private class with no members.
 */
package com.melridor.remindme.ui;

class Placeholder {}
