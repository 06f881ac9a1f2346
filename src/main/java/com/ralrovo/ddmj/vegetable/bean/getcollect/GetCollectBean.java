/*
 * A reply bean that adds nothing to Common's error code and message.
 */
package com.ralrovo.ddmj.vegetable.bean.getcollect;

import com.ralrovo.ddmj.uncle.data.Common;

public class GetCollectBean extends Common {
}
