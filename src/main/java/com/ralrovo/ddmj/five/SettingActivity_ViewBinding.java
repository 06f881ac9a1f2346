/*
 * Connects a SettingActivity to its layout: it finds the cache-size text view and four clickable
 * views, stores the text view on the activity, and wires each click to an activity method. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches any
 * root it is given. unbind reverses all of this, clearing the activity field and the listeners,
 * and may run only once.
 */
package com.ralrovo.ddmj.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrovo.ddmj.R;

public class SettingActivity_ViewBinding implements Unbinder {
  private SettingActivity target;

  /**
   * Each view field keeps a clicked view so that unbind can remove its listener later.
   */
  private View view2131493032;

  private View view2131493106;

  private View view2131493103;

  private View view2131493104;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Uses the whole window as the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType fail if the id is missing under source. The
    // quoted text names the field or method in that error.
    target.mCacheSize = Utils.findRequiredViewAsType(source, R.id.setting_cache_size, "field 'mCacheSize'", TextView.class);
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    view2131493032 = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous click has
    // finished being handled, so rapid taps call close only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_about_us, "method 'aboutUs'");
    view2131493106 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.aboutUs();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_modity_pwd, "method 'modityPwd'");
    view2131493103 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modityPwd();
      }
    });
    view = Utils.findRequiredView(source, R.id.setting_clear_cache_layout, "method 'clearCache'");
    view2131493104 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCache();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCacheSize = null;

    // The listeners are detached so the views no longer hold the activity through the anonymous
    // listeners.
    view2131493032.setOnClickListener(null);
    view2131493032 = null;
    view2131493106.setOnClickListener(null);
    view2131493106 = null;
    view2131493103.setOnClickListener(null);
    view2131493103 = null;
    view2131493104.setOnClickListener(null);
    view2131493104 = null;
  }
}
