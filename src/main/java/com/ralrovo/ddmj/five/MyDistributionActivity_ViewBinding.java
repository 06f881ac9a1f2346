/*
 * Connects a MyDistributionActivity to its layout with ButterKnife. The constructor looks up the
 * year and month spinners and the distribution list, and stores them in the activity's fields. It
 * then wires the close and generate-code views to the activity's close and
 * toMyDistributionCodeActivity methods. unbind undoes every step and may run only once per
 * binding.
 */
package com.ralrovo.ddmj.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrovo.ddmj.R;

public class MyDistributionActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which nulls it to mark the binding as cleared.
   */
  private MyDistributionActivity target;

  private View closeView;

  private View generateCodeView;

  @UiThread
  public MyDistributionActivity_ViewBinding(MyDistributionActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDistributionActivity_ViewBinding(final MyDistributionActivity target, View source) {
    this.target = target;

    target.mYearSp = Utils.findRequiredViewAsType(source, R.id.year, "field 'mYearSp'", Spinner.class);
    target.mMonthSp = Utils.findRequiredViewAsType(source, R.id.month, "field 'mMonthSp'", Spinner.class);
    target.mDistributionList = Utils.findRequiredViewAsType(source, R.id.distribution_list, "field 'mDistributionList'", ListView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap calls close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.distribution_generate_code, "method 'toMyDistributionCodeActivity'");
    generateCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toMyDistributionCodeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDistributionActivity target = this.target;
    // A second unbind call fails here instead of touching the click views it already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYearSp = null;
    target.mMonthSp = null;
    target.mDistributionList = null;

    closeView.setOnClickListener(null);
    closeView = null;
    generateCodeView.setOnClickListener(null);
    generateCodeView = null;
  }
}
