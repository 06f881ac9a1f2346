/*
 * Shows style names as a multi-select list with check marks. Each choice is kept both in the
 * StyleItem's flag and in the static StyleActivity.VALUE_STYLE_LIST. notifyData copies the names
 * from that static list onto matching items, so it restores earlier picks once the items are in
 * place. A click toggles one item, adds or removes its name in the static list, and redraws.
 * Because the list is static, the selection outlives this adapter and is shared with any code
 * reading that field.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.StyleActivity;
import com.ralrovo.ddmj.uncle.data.StyleItem;

import gao.ghqlibrary.helpers.ListHelper;

import java.util.ArrayList;

public class StyleAdapter extends RecyclerView.Adapter<StyleAdapter.StyleHolder> {

    ArrayList<StyleItem> mArrayList;
    Context mContext;

    public StyleAdapter(ArrayList<StyleItem> arrayList, Context context) {
        this.mArrayList = arrayList;
        this.mContext = context;
    }

    /**
     * Only sets flags to true and never clears them. With the static list holding "A" and items A
     * and B, A becomes checked and B keeps its current flag. Names match by equals, so every item
     * with a matching name is checked.
     */
    public void notifyData() {

        if (ListHelper.isValidList(StyleActivity.VALUE_STYLE_LIST)) {
            for (String styleName :
                    StyleActivity.VALUE_STYLE_LIST) {
                for (StyleItem styleItem :
                        mArrayList) {
                    if (styleName.equals(styleItem.getProject_name())) {
                        styleItem.setSelected(true);
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public StyleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_style, parent, false);
        return new StyleHolder(view);
    }

    @Override
    public void onBindViewHolder(StyleHolder holder, int position) {
        final StyleItem model = mArrayList.get(position);

        // Hidden first because holders are recycled. Only selected rows show the check mark.
        holder.mImageView.setVisibility(View.GONE);
        if (model.isSelected()) {
            holder.mImageView.setVisibility(View.VISIBLE);
        }

        holder.mTextView.setText(model.getProject_name());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (model.isSelected()) {
                    model.setSelected(false);
                    // remove drops the first equal name. The else branch appends, so the static
                    // list follows the item flags as long as both start in agreement.
                    StyleActivity.VALUE_STYLE_LIST.remove(model.getProject_name());
                } else {
                    model.setSelected(true);
                    StyleActivity.VALUE_STYLE_LIST.add(model.getProject_name());
                }
                // Redraws all rows so this row's check mark reflects the new flag.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return ListHelper.isValidList(mArrayList) ? mArrayList.size() : 0;
    }

    public class StyleHolder extends RecyclerView.ViewHolder {

        TextView mTextView;

        ImageView mImageView;

        public StyleHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.type);
            mImageView = (ImageView) itemView.findViewById(R.id.choose);
        }
    }
}
