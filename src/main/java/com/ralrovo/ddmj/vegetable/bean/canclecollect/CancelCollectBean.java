/*
 * A reply bean with no fields beyond Common's error code and message.
 */
package com.ralrovo.ddmj.vegetable.bean.canclecollect;

import com.ralrovo.ddmj.uncle.data.Common;

public class CancelCollectBean extends Common {
}
