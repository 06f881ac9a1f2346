/*
 * Connects ModityPwdActivity to its layout: the constructor finds each required view under the
 * given root, stores it in the activity's fields and attaches click listeners that call the
 * activity's handler methods. The binder keeps the target and every view that has a listener.
 * unbind() clears all of these references exactly once, so the views no longer hold the activity.
 */
package com.ralrovo.ddmj.five;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralrovo.ddmj.R;

public class ModityPwdActivity_ViewBinding implements Unbinder {
    private ModityPwdActivity target;

    /**
     * Each of these fields keeps a clicked view so unbind() can remove its listener later.
     */
    private View view2131493071;

    private View view2131493072;

    private View view2131493003;

    private View view2131493013;

    @UiThread
    public ModityPwdActivity_ViewBinding(ModityPwdActivity target) {
        // Uses the window's decor view as the search root, so every id is looked up across the
        // whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModityPwdActivity_ViewBinding(final ModityPwdActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails if the view is missing or has the wrong type, and the quoted
        // text names the field or method that needed it.
        target.mMobileNumOrEmail = Utils.findRequiredViewAsType(source, R.id.mobile_or_email, "field 'mMobileNumOrEmail'", EditText.class);
        target.mCode = Utils.findRequiredViewAsType(source, R.id.code, "field 'mCode'", EditText.class);
        // get_code is both stored in a field and wired to a click handler, so it is found once and
        // then cast to TextView.
        view = Utils.findRequiredView(source, R.id.get_code, "field 'mGetCode' and method 'getCode'");
        target.mGetCode = Utils.castView(view, R.id.get_code, "field 'mGetCode'", TextView.class);
        view2131493071 = view;
        // DebouncingOnClickListener filters rapid repeat clicks before the call reaches the
        // activity's annotated method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.getCode();
            }
        });
        target.mPwd = Utils.findRequiredViewAsType(source, R.id.pwd, "field 'mPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.pwd_visibile_state, "field 'mPwdState' and method 'changePwdVisibileState'");
        target.mPwdState = Utils.castView(view, R.id.pwd_visibile_state, "field 'mPwdState'", ImageView.class);
        view2131493072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.changePwdVisibileState();
            }
        });
        // back and commit only need listeners, so no activity field receives these views.
        view = Utils.findRequiredView(source, R.id.back, "method 'close'");
        view2131493003 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, R.id.commit, "method 'commit'");
        view2131493013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ModityPwdActivity target = this.target;
        // A second unbind() call throws because target was already set to null, and each step
        // below runs only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMobileNumOrEmail = null;
        target.mCode = null;
        target.mGetCode = null;
        target.mPwd = null;
        target.mPwdState = null;

        // Removing the listeners drops the anonymous classes that capture target, and then the
        // stored views are released.
        view2131493071.setOnClickListener(null);
        view2131493071 = null;
        view2131493072.setOnClickListener(null);
        view2131493072 = null;
        view2131493003.setOnClickListener(null);
        view2131493003 = null;
        view2131493013.setOnClickListener(null);
        view2131493013 = null;
    }
}
