/*
 * Drives three fixed seek-bar rows for length, width and height in centimetres, and reports all
 * three values together when the user releases a bar. The constructor builds the three Volume rows
 * at 0 and zeroes the matching cached ints. Each bind fills a row from its Volume and attaches a
 * listener. That listener updates the text while dragging. On release it writes the value into the
 * Volume and the cached field, then calls the listener. The Volume list feeds redrawn rows, while
 * the three ints are what the listener receives.
 */
package com.ralrovo.ddmj.uncle.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralrovo.ddmj.R;
import com.ralrovo.ddmj.uncle.data.extra.Volume;

import java.util.ArrayList;

public class MyDataVolumeAdapter extends RecyclerView.Adapter<MyDataVolumeAdapter.MyDataVolumeHolder> {

    private static final String TAG = "MyDataVolumeAdapter";
    /**
     * Created here and filled with exactly three rows, so getItemCount is always 3.
     */
    ArrayList<Volume> mVolumeArrayList = new ArrayList<Volume>();

    Context mContext;

    /**
     * Updated only on release and only while a listener is set. With no listener they stay 0 even
     * though the Volume progress changes.
     */
    int mLongInt;
    int mWideInt;
    int mHighInt;

    public interface OnShowLongWideHighListener{
        void show(int long_, int wide, int high);
    }

    OnShowLongWideHighListener mListener;

    public OnShowLongWideHighListener getListener() {
        return mListener;
    }

    public void setListener(OnShowLongWideHighListener listener) {
        this.mListener = listener;
    }

    public MyDataVolumeAdapter(Context context) {
        mContext = context;

        // Row order is fixed as 0 = long, 1 = wide, 2 = high. onStopTrackingTouch maps positions
        // to mLongInt, mWideInt and mHighInt by this order.
        Volume volumeLong = new Volume();
        volumeLong.setLabel("长");
        volumeLong.setProgress(0);
        mLongInt = 0;
        Volume volumeWide = new Volume();
        volumeWide.setLabel("宽");
        volumeWide.setProgress(0);
        mWideInt = 0;
        Volume volumeHigh = new Volume();
        volumeHigh.setLabel("高");
        volumeHigh.setProgress(0);
        mHighInt = 0;

        mVolumeArrayList.add(volumeLong);
        mVolumeArrayList.add(volumeWide);
        mVolumeArrayList.add(volumeHigh);
    }

    @Override
    public MyDataVolumeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_my_data_volume, parent, false);
        return new MyDataVolumeHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyDataVolumeHolder holder, final int position) {
        final Volume volume = mVolumeArrayList.get(position);
        holder.mLabelView.setText(volume.getLabel());
        // The value is shown with a "cm" suffix; the seek bar's range comes from the layout.
        holder.mProgressView.setText(volume.getProgress() + "cm");
        holder.mSeekBar.setProgress(volume.getProgress());

        // Set again on every bind because the holder may last have served another row. The closure
        // captures this bind's volume and position.
        holder.mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only the text follows the drag. The Volume is written when the touch ends.
                holder.mProgressView.setText(progress + "cm");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Written before the listener check, so the row keeps its value on rebind even
                // with no listener.
                volume.setProgress(seekBar.getProgress());

                if (mListener != null) {
                    // Position picks the field. For example, releasing the second row at 35 sets
                    // mWideInt to 35 and calls show(mLongInt, 35, mHighInt).
                    if (position == 0) {
                        mLongInt = seekBar.getProgress();
                    } else if (position == 1) {
                        mWideInt = seekBar.getProgress();
                    } else if (position == 2) {
                        mHighInt = seekBar.getProgress();
                    }
                    mListener.show(mLongInt, mWideInt, mHighInt);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mVolumeArrayList.size();
    }

    public class MyDataVolumeHolder extends RecyclerView.ViewHolder {

        TextView mLabelView;

        TextView mProgressView;

        SeekBar mSeekBar;

        public MyDataVolumeHolder(View itemView) {
            super(itemView);
            mLabelView = (TextView) itemView.findViewById(R.id.label);
            mProgressView = (TextView) itemView.findViewById(R.id.progressValue);
            mSeekBar = (SeekBar) itemView.findViewById(R.id.seekBar);
        }
    }

}
