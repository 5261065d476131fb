/*
 * Declares an empty final class with no fields or methods.
 */
package com.pro.lib.libreriafotografia;

public final class ResourceHolder {
}
