/*
 * Shows one list row per saved credit card, using the card brand to pick an icon and showing the
 * masked number, the expiry text and a default-card marker. The list is held by reference, so
 * getCount, getItem and getView read whatever list was last passed to the constructor or to
 * updateCards.
 */
package io.frameview.hangtag.httry1.signupandaccount;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import io.frameview.hangtag.httry1.R;

import java.util.ArrayList;

public class CreditCardListAdapter extends BaseAdapter{
    private Context mContext;
    private ArrayList<CreditCard> mDataSource;
    private LayoutInflater mInflater;
    private ViewCreditCardsViewModel mViewModel;
    private ListView mListView;

    /**
     * The inflater is fetched from the passed context, so that context must be able to provide the
     * layout inflater service.
     */
    public CreditCardListAdapter(Context context, ArrayList<CreditCard> dataSource, ViewCreditCardsViewModel vm){
        mContext = context;
        mDataSource = dataSource;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewModel = vm;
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
        // The row position is used as the id, so ids are not stable if the list is reordered or
        // replaced.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent){
        // The card type must be non-null, because equalsIgnoreCase is called on it.
        CreditCard card = (CreditCard) getItem(position);
        String  cardType = card.getCardType();

        // Get view for row item
        View rowView = mInflater.inflate(R.layout.list_item_card, parent, false);

        ImageView imageIcon = rowView.findViewById(R.id.list_card_image);
        // Brand names are matched regardless of case, so "VISA" and "visa" both get the first
        // icon; an unmatched type keeps the image the layout defines.
        if (cardType.equalsIgnoreCase("Visa")) {
            imageIcon.setImageResource(R.drawable.vista);
        } else if (cardType.equalsIgnoreCase("Mastercard")) {
            imageIcon.setImageResource(R.drawable.mastercard);
        } else if (cardType.equalsIgnoreCase("American express")) {
            imageIcon.setImageResource(R.drawable.americanexpress);
        } else if (cardType.equalsIgnoreCase("Discover")) {
            imageIcon.setImageResource(R.drawable.discover);
        }

        TextView titleTextView = rowView.findViewById(R.id.list_card_number);
        TextView subtitleTextView = rowView.findViewById(R.id.list_card_date);
        TextView addCarbtn = rowView.findViewById(R.id.tv_add_card);
        TextView statusTextView = rowView.findViewById(R.id.list_card_defalt_status);

        titleTextView.setText(card.getMaskedNumber());
        subtitleTextView.setText(card.getCardMonthYearForDisplay());
        // The default-status label is only hidden for non-primary cards, so each row's layout must
        // show it by default.
        if (!card.isPrimary()) {
            statusTextView.setVisibility(View.INVISIBLE);
        }

        return rowView;
    }

    /**
     * Swaps the list that later count, item and row lookups read from.
     */
    public void updateCards(ArrayList<CreditCard> cards) {
        mDataSource = cards;
    }
}
