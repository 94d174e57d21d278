/*
 * Shows a list of Vehicle items in a ListView, one row per item with its display licence plate. A
 * row shows the primary-vehicle label only when isPrimary is true. Each row id is its position.
 * updateVehicles swaps the backing list, and the ListView redraws only when it is notified of the
 * change.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.frameview.hangtag.httry1.R;

import java.util.ArrayList;

public class VehicleListAdapter extends BaseAdapter {


    /**
     * Held by reference; getCount and getItem read whatever list was last passed in.
     */
    private ArrayList<Vehicle> mDataSource;
    private Context mContext;
    private ListView mListView;
    private LayoutInflater mInflater;
    private VehiclesViewModel mViewModel;


    public VehicleListAdapter(Context context, ArrayList<Vehicle> items, VehiclesViewModel viewModel) {
        mContext = context;
        mDataSource = items;
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewModel = viewModel;
    }

    @Override
    public int getCount() {
        return mDataSource.size();
    }

    @Override
    public Object getItem(int position) {
        return mDataSource.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        Vehicle vehicle = (Vehicle) getItem(position);


        // convertView is ignored, so every call inflates a new row.
        View rowView = mInflater.inflate(R.layout.list_item_vehicle, parent, false);

        TextView licencePlateTextView =
                (TextView) rowView.findViewById(R.id.vehicle_licence_plate);

        TextView vehicleTypeTextView = (TextView) rowView.findViewById(R.id.vehicle_primary);


        licencePlateTextView.setText(vehicle.getDisplayLicensePlate());

        // For a non-primary vehicle the label keeps whatever text the row layout gives it.
        if (vehicle.isPrimary()) {
            vehicleTypeTextView.setText(mContext.getString(R.string.primary_vehicle));
        }

        return rowView;
    }

    public void updateVehicles(ArrayList<Vehicle> vehicleArrayList) {
        mDataSource = vehicleArrayList;

    }


}
