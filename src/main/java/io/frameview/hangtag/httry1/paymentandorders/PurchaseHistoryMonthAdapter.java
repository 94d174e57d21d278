/*
 * Backs a list with one row per PurchaseHistoryEntry for a month. Rows come from a list held by
 * reference, which updateRows can swap. getView inflates row_purchase_history_month and fills four
 * text views: the short start date, lot name, dollar total and street address with city. A null
 * list shows no rows.
 */
package io.frameview.hangtag.httry1.paymentandorders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.frameview.hangtag.httry1.R;

import java.util.ArrayList;

/**
 * List adapter that shows one row per purchase of a month.
 */
public class PurchaseHistoryMonthAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<PurchaseHistoryEntry> mDataSource;
    private LayoutInflater mInflater;
    private ListView mListView;
    /**
     * Stored at construction alongside the data.
     */
    private PurchaseHistoryManager mViewModel;

    public PurchaseHistoryMonthAdapter(Context context, ArrayList<PurchaseHistoryEntry> items, PurchaseHistoryManager viewModel) {
        mContext = context;

        mDataSource = items;
        // The inflater is taken from the context, so mContext is assigned first.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewModel = viewModel;
    }

    @Override
    public int getCount() {
        // A null list yields zero rows instead of failing.
        int nSize = 0;
        if (mDataSource!=null) {
            nSize = mDataSource.size();
        }
        return nSize;
    }

    @Override
    public Object getItem(int i) {
        // Relies on the caller passing only positions below getCount().
        return mDataSource.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Position doubles as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Get view for row item
        View rowView = mInflater.inflate(R.layout.row_purchase_history_month, viewGroup, false);

        // Get title element
        TextView lotNameTextView = (TextView) rowView.findViewById(R.id.rphm_lot);
        TextView dollarsTextView = (TextView) rowView.findViewById(R.id.rphm_dollars);
        TextView streetAddressTextView = (TextView) rowView.findViewById(R.id.rphm_street_address);
        TextView startDateTextView = (TextView) rowView.findViewById(R.id.rphm_start_date);


        // The list must hold PurchaseHistoryEntry objects for this cast to succeed.
        PurchaseHistoryEntry container  = (PurchaseHistoryEntry)getItem(i);

        // getStartAbbreviation gives an empty string, not null, when there is no start time, so
        // the date field is blanked.
        String startDateString = container.getStartAbbreviation();
        if ( startDateString != null) {
            startDateTextView.setText(startDateString);
        }

        String lotNameString = container.hangTagLotName;
        // When the lot name is null, the view keeps whatever text the layout gave it.
        if ( lotNameString != null) {
            lotNameTextView.setText (lotNameString);
        }

        // A total of 12.5 prints as $12.50. String.format uses the default locale, so the decimal
        // mark can differ by device.
        String s = String.format("$%.2f", container.getTotalAmount());

        dollarsTextView.setText (s);

        // Concatenation turns a null street or city into the word null in the displayed address.
        String sAddress = container.lotStreet1 + ", " + container.city;
        if ( sAddress != null) {
            streetAddressTextView.setText (sAddress);

        }
        return rowView;
    }


    /**
     * Replaces the rows with the given data source.
     * @param listOfContainerOJs the new list to display
     */
    public void updateRows(ArrayList<PurchaseHistoryEntry> listOfContainerOJs) {
        // Replaces the list reference only; nothing here tells the list to redraw.
        mDataSource = listOfContainerOJs;
    }
}
