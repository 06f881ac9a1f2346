/*
 * Provides a compound dropdown-style control inflated from layout_choice, with a text label and an
 * arrow. Tapping the row flips the arrow's selected state and then calls the optional listener. It
 * also stores an integer position alongside the label text for callers.
 */
package com.ralrovo.ddmj.vegetable.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrovo.ddmj.R;

public class ChoiceView extends RelativeLayout{
    private RelativeLayout mChoiceView;
    private ImageView mArrowIv;
    private TextView mContentTv;
    private OnChoiceViewClickListener listener;
    /**
     * This holds whatever index was last passed to setContent. The view never derives it itself.
     */
    private int position = 0;

    public void setClickListener(OnChoiceViewClickListener listener) {
        this.listener = listener;
    }

    public ChoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflating with this as the root attaches the layout's children directly to this view.
        View view = LayoutInflater.from(context).inflate(R.layout.layout_choice,this);
        mChoiceView = (RelativeLayout) view.findViewById(R.id.rl_choice);
        mContentTv = (TextView) view.findViewById(R.id.tv_content);
        mArrowIv = (ImageView) view.findViewById(R.id.iv_arrow);
        mChoiceView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The state is toggled before the listener runs, so isSelected() inside onClick
                // already returns the new state.
                setSelected(!isSelected());
                if(listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    /**
     * This always resets the position to 0.
     */
    public void setContent(String text) {
        setContent(0, text);
    }

    public void setContent(int position, String text) {
        this.position = position;
        mContentTv.setText(text);
    }

    public String getContent() {
        return mContentTv.getText().toString();
    }

    public int getPosition() {
        return position;
    }

    /**
     * Selection is stored only on the arrow image and does not call super, so this view's own
     * selected flag is never changed.
     */
    @Override
    public void setSelected(boolean b) {
        mArrowIv.setSelected(b);
    }

    @Override
    public boolean isSelected() {
        return mArrowIv.isSelected();
    }

    public interface OnChoiceViewClickListener {
        void  onClick();
    }
}
