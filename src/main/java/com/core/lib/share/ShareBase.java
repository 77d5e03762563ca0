/*
 * Declares an empty public class with no fields or methods.
 */
package com.core.lib.share;

public class ShareBase {
}
