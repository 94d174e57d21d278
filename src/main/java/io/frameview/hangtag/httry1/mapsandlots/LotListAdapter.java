package io.frameview.hangtag.httry1.mapsandlots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.frameview.hangtag.httry1.R;

import java.util.List;

/**
 * Backs a list of LotSummary rows; a null list shows as empty.
 */
public class LotListAdapter extends BaseAdapter {
    private Context mContext;
    private List<LotSummary> mDataSource;
    private LayoutInflater mInflater;

    // Constructor
    public LotListAdapter(Context context, List<LotSummary> items) {
        mContext = context;
        mDataSource = items;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mDataSource != null ? mDataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Out-of-range positions throw instead of returning null.
        return mDataSource != null ? mDataSource.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LotListAdapter.ViewHolder2 holder;

        //check to see if the reused view is null or not, if is not null then reuse it
        if (convertView == null) {
            // This value is not used; the lot is read again below.
            LotSummary thisLot = (LotSummary) getItem(position);
            convertView = mInflater.inflate(R.layout.lot_quote_display, parent, false);
            // cache the views
            holder = new LotListAdapter.ViewHolder2();
            holder.titleTextView = (TextView) convertView.findViewById(R.id.title);
            holder.cityTextView = (TextView) convertView.findViewById(R.id.tagLine);
            // associate the holder with the view for later reuse
            convertView.setTag(holder);
        } else {
            // reuse the holder to access the subviews
            holder = (LotListAdapter.ViewHolder2) convertView.getTag();
        }
        // current lot
        LotSummary lot = (LotSummary) getItem(position);

        // Fields are cleared first and then only set when values exist, so a recycled row
        // shows no text where this lot's value is null.
        holder.titleTextView.setText("");
        holder.cityTextView.setText("");
        if(lot.hangTagName != null) {
            if(lot.ezCode != null) {
                // With an ezCode the title reads, for example, "#12 - Main St".
                holder.titleTextView.setText("#" + lot.ezCode + " - " + lot.hangTagName);
            }
            else {
                holder.titleTextView.setText(lot.hangTagName);
            }
        }
        if(lot.fullName != null && lot.city != null) {
            String tagLine = lot.fullName + ", " + lot.city;
            holder.cityTextView.setText(tagLine);
        } else {
            if(lot.city != null) holder.cityTextView.setText(lot.city);
        }

        return convertView;
    }

    class ViewHolder2 {
        TextView titleTextView;
        TextView cityTextView;
    }
}
