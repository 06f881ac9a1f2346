package com.ralrovo.ddmj.five.data;

import com.ralrovo.ddmj.uncle.data.Common;

/**
 * [收藏]
 */

public class CollectionData extends Common {
}
