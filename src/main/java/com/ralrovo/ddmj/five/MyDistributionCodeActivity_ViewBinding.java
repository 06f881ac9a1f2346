/*
 * Fills the activity's image field from the given root and sends the close view's clicks to
 * close(). unbind() reverses both and fails on a second call, so each binding instance serves one
 * activity lifetime.
 */
package com.ralrovo.ddmj.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.ralrovo.ddmj.R;

/**
 * Binds the QR code image and the close handler onto MyDistributionCodeActivity.
 */
public class MyDistributionCodeActivity_ViewBinding implements Unbinder {
  private MyDistributionCodeActivity target;

  private View view2131493032;

  @UiThread
  public MyDistributionCodeActivity_ViewBinding(MyDistributionCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDistributionCodeActivity_ViewBinding(final MyDistributionCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mDistributionCode = Utils.findRequiredViewAsType(source, R.id.distribution_code, "field 'mDistributionCode'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131493032 = view;
    // The debouncing listener ignores further clicks until the current one has been handled and
    // the main thread has run again.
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
    MyDistributionCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later unbind() fails at the check above instead of touching
    // the fields again.
    this.target = null;

    target.mDistributionCode = null;

    view2131493032.setOnClickListener(null);
    view2131493032 = null;
  }
}
