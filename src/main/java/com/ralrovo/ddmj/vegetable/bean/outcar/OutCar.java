/*
 * Adds no fields to Common, so only the shared error code and message are read.
 */
package com.ralrovo.ddmj.vegetable.bean.outcar;

import com.ralrovo.ddmj.uncle.data.Common;

public class OutCar extends Common {
}
