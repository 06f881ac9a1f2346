// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): called when the picker
// closes, with the picker as argument.
package com.bigkoo.pickerview.listener;

public interface OnDismissListener {
    void onDismiss(Object o);
}
