/*
 * Declares an empty public final class with no members.
 */
package com.pro.lib.dialogs;

public final class UnusedResources {}
