/*
 * Declares an empty public class with no fields or methods.
 */
package com.ralrovo.ddmj.five;

public class model {
}
