// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview, not served here): a
// one-level option picker shown as a dialog at the bottom of the screen. The options' labels
// (IPickerViewData.getPickerViewText(), else toString()) are listed in a ListView tagged
// "pickerview_options" in place of the wheel. Tapping an option, or "确定" for the checked one,
// calls OnOptionsSelectListener.onOptionsSelect(index, 0, 0, view) and closes the picker; "取消"
// closes it. Every close calls the OnDismissListener with the picker.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.bigkoo.pickerview.listener.OnDismissListener;
import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * A ListView in a Dialog takes the place of the library's wheels, so only the single list from
 * setPicker is shown. Because of that, options2 and options3 always come back as 0.
 */
public class OptionsPickerView<T> {

    /** Tag of the ListView that lists the options. */
    public static final String LIST_TAG = "pickerview_options";

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener optionsSelectListener;
        private int cancelColor = Color.GRAY;
        private int submitColor = Color.BLACK;
        private int subCalSize = 17;
        private int contentTextSize = 18;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.optionsSelectListener = listener;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        /** Text size (sp) of the "确定" / "取消" buttons. */
        public Builder setSubCalSize(int subCalSize) {
            this.subCalSize = subCalSize;
            return this;
        }

        /** Text size (sp) of the options. */
        public Builder setContentTextSize(int contentTextSize) {
            this.contentTextSize = contentTextSize;
            return this;
        }

        /** Only one level is shown here, so linking levels changes nothing. */
        public Builder setLinkage(boolean linkage) {
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<T>(this);
        }
    }

    private final Context mContext;
    private final OnOptionsSelectListener mSelectListener;
    private final int mContentTextSize;
    private final Dialog mDialog;
    private final ListView mListView;
    private final List<String> mLabels = new ArrayList<String>();
    private final ArrayAdapter<String> mAdapter;
    private OnDismissListener mDismissListener;
    private int mSelectOption;

    private OptionsPickerView(Builder builder) {
        mContext = builder.context;
        mSelectListener = builder.optionsSelectListener;
        mContentTextSize = builder.contentTextSize;

        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(mContext);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = barButton("取消", builder.cancelColor, builder.subCalSize);
        TextView submit = barButton("确定", builder.submitColor, builder.subCalSize);
        View space = new View(mContext);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mListView = new ListView(mContext);
        mListView.setTag(LIST_TAG);
        mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mAdapter = new ArrayAdapter<String>(mContext, android.R.layout.simple_list_item_single_choice, mLabels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, mContentTextSize);
                return view;
            }
        };
        mListView.setAdapter(mAdapter);
        int listHeight = (int) (220 * mContext.getResources().getDisplayMetrics().density);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, listHeight));

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // In the library, moving the wheel does not call the listener; only the confirm
                // button reports the choice. Here a tap reports the option and closes the picker
                // at once.
                select(position, view);
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = mListView.getCheckedItemPosition();
                if (position == ListView.INVALID_POSITION) {
                    position = mSelectOption;
                }
                if (position >= 0 && position < mLabels.size()) {
                    select(position, v);
                } else {
                    dismiss();
                }
            }
        });

        mDialog = new Dialog(mContext);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(root);
        mDialog.setCanceledOnTouchOutside(true);
        mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mDismissListener != null) {
                    mDismissListener.onDismiss(OptionsPickerView.this);
                }
            }
        });
    }

    private TextView barButton(String text, int color, int sizeSp) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextColor(color);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int pad = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        return button;
    }

    private void select(int position, View v) {
        if (mSelectListener != null) {
            mSelectListener.onOptionsSelect(position, 0, 0, v);
        }
        dismiss();
    }

    /** Sets the options to choose from. */
    public void setPicker(List<T> optionsItems) {
        mLabels.clear();
        if (optionsItems != null) {
            for (T item : optionsItems) {
                mLabels.add(item instanceof IPickerViewData
                        ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item));
            }
        }
        mAdapter.notifyDataSetChanged();
        mListView.clearChoices();
    }

    /** Marks the option at this index as the current one. */
    public void setSelectOptions(int option1) {
        mSelectOption = option1;
        if (option1 >= 0 && option1 < mLabels.size()) {
            mListView.setItemChecked(option1, true);
            mListView.setSelection(option1);
        }
    }

    public void setOnDismissListener(OnDismissListener onDismissListener) {
        mDismissListener = onDismissListener;
    }

    public void show() {
        mDialog.show();
        Window window = mDialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public boolean isShowing() {
        return mDialog.isShowing();
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }
}
