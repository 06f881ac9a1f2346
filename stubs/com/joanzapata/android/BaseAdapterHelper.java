// Stand-in for base-adapter-helper (com.joanzapata.android, not served here): holds one row view of
// a QuickAdapter and finds its child views by id once, keeping them for the row's reuse.
package com.joanzapata.android;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class BaseAdapterHelper {

    private final SparseArray<View> views = new SparseArray<View>();
    private final View convertView;

    BaseAdapterHelper(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    /** Returns the row's child view with this id, typed as the caller assigns it. */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = convertView.findViewById(viewId);
            views.put(viewId, view);
        }
        return (T) view;
    }

    /** Sets the text of the TextView with this id. */
    public BaseAdapterHelper setText(int viewId, String value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    /** The row view itself. */
    public View getView() {
        return convertView;
    }
}
