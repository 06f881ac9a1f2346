/*
 * Fills ChoosePayTypeDialog's two checkbox fields by id from a view tree and clears them again on
 * unbind. It follows the ButterKnife Unbinder contract, so each instance binds one dialog and
 * unbinds it once.
 */
package com.ralrovo.ddmj.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralrovo.ddmj.R;

public class ChoosePayTypeDialog_ViewBinding implements Unbinder {
  private ChoosePayTypeDialog target;

  @UiThread public ChoosePayTypeDialog_ViewBinding(ChoosePayTypeDialog target) {
    // A dialog has no root view of its own, so the window's decor view serves as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public ChoosePayTypeDialog_ViewBinding(ChoosePayTypeDialog target, View source) {
    this.target = target;

    target.mWxin = Utils.findRequiredViewAsType(source, R.id.wxin, "field 'mWxin'", CheckBox.class);
    target.mAli = Utils.findRequiredViewAsType(source, R.id.ali, "field 'mAli'", CheckBox.class);
  }

  @CallSuper @Override public void unbind() {
    ChoosePayTypeDialog target = this.target;
    // A second unbind throws because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWxin = null;
    target.mAli = null;
  }
}
