/*
 * Response type with no fields of its own; anything it holds comes from Common.
 */
package com.ralrovo.ddmj.vegetable.bean.addcar;

import com.ralrovo.ddmj.uncle.data.Common;

public class AddCar extends Common
{
}
