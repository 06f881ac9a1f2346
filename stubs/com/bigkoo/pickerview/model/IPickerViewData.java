// Stand-in for Android-PickerView (com.bigkoo.pickerview, not served here): an option that gives
// the picker its own label.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
