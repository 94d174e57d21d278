/*
 * Shows a list of LotData as list rows, each with a lot name, an address line and a last-parked
 * line. The list view asks for getCount, then calls getView per visible position, which reads the
 * lot through getItem and fills the row. Rows use the view-holder pattern: the layout is inflated
 * and its three TextViews looked up only for a new row, and recycled rows reuse the cached views.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import io.frameview.hangtag.httry1.R;

import java.util.List;

public class HangTagLotAdapter extends BaseAdapter {
    private LayoutInflater mInflater;
    private Context mContext;
    private List<LotData> mDataSource;

    public HangTagLotAdapter(Context context, List<LotData> mappedLots) {
        mContext = context;
        mDataSource = mappedLots;

        mInflater = (LayoutInflater)mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no rows are requested and getItem is not reached.
        return mDataSource != null ? mDataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return mDataSource != null ? mDataSource.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the row's place in the list, not the lot.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 holder = null;

        // Storing the holder with setTag is what lets the else branch recover it when this row is
        // recycled.
        if (convertView == null) {
            // Because it's not recycled, initialize some attributes
            convertView = mInflater.inflate(R.layout.hangtaglot_list_item,parent, false);
            holder = new ViewHolder2();
            holder.titleTextView = (TextView) convertView.findViewById(R.id.hangtag_lot_title);
            holder.cityTextView = (TextView) convertView.findViewById(R.id.hangtag_lot_city);
            holder.dateTextView = (TextView) convertView.findViewById(R.id.hangtag_lot_last_parked);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        LotData nearbyHangTagLot = (LotData) getItem(position);


        // Every branch below sets text, even an empty one, so a recycled row never shows the
        // previous lot's values.
        String userLotName = nearbyHangTagLot.hangTagLotName;
        if (userLotName != null) {
            holder.titleTextView.setText(userLotName);
        } else {
            holder.titleTextView.setText("Unknown");
        }

        // With both fields the line reads "Main St, Springfield"; with only the city it is
        // "Springfield"; with no city it is blank even if fullName is set.
        if((nearbyHangTagLot.fullName != null) && (nearbyHangTagLot.city != null)) {
            String streetAndCity = nearbyHangTagLot.fullName + ", " + nearbyHangTagLot.city;
            holder.cityTextView.setText(streetAndCity);
        } else if (nearbyHangTagLot.city != null){
            holder.cityTextView.setText(nearbyHangTagLot.city);
        } else {
            holder.cityTextView.setText("");
        }
        if(nearbyHangTagLot.actualFrom != null) {
            String date = "Last parked: " + nearbyHangTagLot.actualFrom;
            holder.dateTextView.setText(date);
        } else {
            holder.dateTextView.setText("");
        }

        return convertView;
    }

    /**
     * Caches the row's three TextViews so getView skips findViewById on recycled rows.
     */
    class ViewHolder2 {
        TextView titleTextView;
        TextView cityTextView;
        TextView dateTextView;
    }
}
