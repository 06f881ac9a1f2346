// Stand-in for the SwipeToLoadLayout library (com.aspsine:swipetoloadlayout): the listener that
// SwipeToLoadLayout calls when loading the next page starts.
package com.aspsine.swipetoloadlayout;

public interface OnLoadMoreListener {
    void onLoadMore();
}
