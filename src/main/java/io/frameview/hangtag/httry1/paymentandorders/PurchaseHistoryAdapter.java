/*
 * Backs a list with one row per MonthSummary. The list is held by reference, and updateRows can
 * replace it. getView inflates a fresh row_purchase_history layout and fills its two lines from
 * the summary's label methods. A null list shows as zero rows.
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
 * List adapter that shows one row per month summary of past purchases.
 */
public class PurchaseHistoryAdapter extends BaseAdapter {
    /**
     * Kept for inflating and for building the second line's text.
     */
    private Context mContext;
    private ArrayList<MonthSummary> mDataSource;
    private LayoutInflater mInflater;
    private ListView mListView;
    /**
     * The view model passed in at construction.
     */
    private OrderHistorySummary mViewModel;

    public PurchaseHistoryAdapter(Context context, ArrayList<MonthSummary> items, OrderHistorySummary viewModel) {
        mContext = context;

        mDataSource = items;
        // The inflater comes from the context's system service, so the context must be set before
        // this line.
        mInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewModel = viewModel;
    }

    @Override
    public int getCount() {
        // A null data source counts as an empty list, so the list asks for no rows.
        int nSize = 0;
        if (mDataSource!=null) {
            nSize = mDataSource.size();
        }
        return nSize;
    }

    @Override
    public Object getItem(int i) {
        // No bounds or null check; the list only asks for positions below getCount().
        return mDataSource.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position serves as the item id, so ids change when rows shift.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Get view for row item
        View rowView = mInflater.inflate(R.layout.row_purchase_history, viewGroup, false);

        // Get title element
        TextView firstLineTextView = (TextView) rowView.findViewById(R.id.rph_first_line);


        // Get subtitle element
        TextView secondLineTextView = (TextView) rowView.findViewById(R.id.rph_second_line);

        // Rows are assumed to hold MonthSummary objects; any other element type fails this cast.
        MonthSummary summary = (MonthSummary)getItem(i);

        firstLineTextView.setText (summary.getOrdersLabel());
        // The second line needs the context, unlike the first line.
        secondLineTextView.setText (summary.getOrdersSublabel(mContext));
        return rowView;
    }

    /**
     * Replaces the rows with the given data source.
     * @param listOfSummaries the new list to display
     */
    public void updateRows(ArrayList<MonthSummary> listOfSummaries) {
        // Only swaps the list reference; no change notification is sent from here.
        mDataSource = listOfSummaries;
    }

}
