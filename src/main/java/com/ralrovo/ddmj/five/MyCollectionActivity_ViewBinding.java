/*
 * Wires MyCollectionActivity's list, its swipe-to-load container and its close button to the views
 * under a given root, and undoes that wiring in unbind(). Construction must come after the
 * activity's layout is set, because the lookups need those views to exist. unbind() may be called
 * only once.
 */
package com.ralrovo.ddmj.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.ralrovo.ddmj.R;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  /**
   * Holds the close view so that unbind() can remove the listener this binding gave it.
   */
  private View view2131493032;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(final MyCollectionActivity target, View source) {
    this.target = target;

    View view;
    target.mCollectionList = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mCollectionList'", ListView.class);
    target.mSwipeToLoadLayout = Utils.findRequiredViewAsType(source, R.id.swipeLayout, "field 'mSwipeToLoadLayout'", SwipeToLoadLayout.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131493032 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCollectionList = null;
    target.mSwipeToLoadLayout = null;

    view2131493032.setOnClickListener(null);
    view2131493032 = null;
  }
}
