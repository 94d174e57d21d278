/*
 * Binds a list of staff parking privileges to rows that show a lot's name, street, city, optional
 * zone, today's hours, a price line and an instruction line. Each row's child views are found once
 * and cached in a holder stored as the row's tag, so recycled rows skip those lookups. The hours,
 * price and instruction text is chosen in steps. The first question is whether the privilege is
 * active, not yet started or expired. The next are whether today's hours are empty, whether
 * parking is free, and whether a discount is set.
 */
package io.frameview.hangtag.httry1.estaff;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import io.frameview.hangtag.httry1.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ParkingLotListAdapter extends BaseAdapter {

    private Context mContext;
    private List<StaffPrivilege> mDataSource;
    private LayoutInflater mInflater;
    private PermitViewModel mViewModel;
    private ListView mListView;

    public ParkingLotListAdapter(Context context, List<StaffPrivilege> staffPrivileges, PermitViewModel viewModel) {
        mContext = context;
        mDataSource = staffPrivileges;
        mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewModel = viewModel;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list asks for no rows at all.
        return mDataSource != null ? mDataSource.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        if (mDataSource != null) {
            return mDataSource.get(position);
        }
        else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ParkingLotViewHolder holder = null;

        // Only a freshly inflated row gets a new holder; a recycled row brings its holder back
        // through the tag.
        if (convertView == null ) {
            convertView = mInflater.inflate(R.layout.staff_parking_lot_item, parent, false);
            holder = new ParkingLotViewHolder();
            holder.titleTextView = convertView.findViewById(R.id.lotTitle);
            holder.streetView = convertView.findViewById(R.id.street);
            holder.cityView = convertView.findViewById(R.id.city);
            holder.zoneContainer = convertView.findViewById(R.id.zoneContainer);
            holder.zoneView = convertView.findViewById(R.id.zone);
            holder.zoneDescription = convertView.findViewById(R.id.zoneDescription);
            holder.hoursView = convertView.findViewById(R.id.lotHours);
            holder.priceView = convertView.findViewById(R.id.lotPrice);
            holder.instructionView = convertView.findViewById(R.id.lotInstructions);

            convertView.setTag(holder);
        }
        else {
            holder = (ParkingLotViewHolder) convertView.getTag();
        }

        StaffPrivilege privilege = (StaffPrivilege) getItem(position);

        // Set StaffPrivilege name on holder
        holder.titleTextView.setText(privilege.hangTagLotName);


        // Set street
        String street = privilege.lotStreet1;
        holder.streetView.setText(street);

        // Set city
        String city = ", " + privilege.lotCity;
        // The city is prefixed with ", " so it reads as a continuation of the street; for example,
        // a city of Oakdale shows as ", Oakdale".
        holder.cityView.setText(city);

        String rawZone = privilege.zoneId;

        // The zone row is hidden when there is no zone id or a null or empty description.
        if (rawZone == null || rawZone.equals("") || privilege.zoneDescription == null || privilege.zoneDescription.equals("")) {
            holder.zoneContainer.setVisibility(View.GONE);
        }
        else {
            // Visibility is set in both branches because a recycled row may still carry the other
            // state.
            holder.zoneContainer.setVisibility(View.VISIBLE);
            String zoneDecoration = "Zone: " + privilege.zoneDescription;
            holder.zoneView.setText(zoneDecoration);
        }



        // Locale.US keeps the abbreviation in English whatever the device language, so a Tuesday
        // always gives "Tue". That is the key passed to getHoursForDayForLot, and substring keeps
        // only the first three characters.
        String dayOfWeek = new SimpleDateFormat("EEE", Locale.US).format(new Date());
        dayOfWeek = dayOfWeek.substring(0,3);
        String hoursForToday = privilege.getHoursForDayForLot(dayOfWeek);
        // An inactive privilege always shows the day as closed and hides the price. The
        // instruction line then says either that the start date is still ahead or that the end
        // date has passed.
        if (!privilege.isDateActive()) {

            if (!privilege.isDateExpired()) {
                String closed = dayOfWeek + " " + mContext.getResources().getText(R.string.closed);
                holder.hoursView.setText(closed);
                holder.priceView.setVisibility(View.GONE);

                CharSequence hasNotStarted = mContext.getResources().getText(R.string.hasNotStarted);
                String notYetInitial = hasNotStarted + " " + privilege.getBeginDateString();
                holder.instructionView.setText(notYetInitial);
            }
            else {
                String closed = dayOfWeek + " " + mContext.getResources().getText(R.string.closed);
                holder.hoursView.setText(closed);
                holder.priceView.setVisibility(View.GONE);

                CharSequence hasExpired = mContext.getResources().getText(R.string.hasExpired);
                String expiredStringInitial = hasExpired + " " + privilege.getEndDateString();
                holder.instructionView.setText(expiredStringInitial);
            }
        }
        else {
            // Only an empty string marks the lot as closed today; a null value takes the open
            // branch.
            if (hoursForToday != null && hoursForToday.equals("")) {
                String closedStringLine = dayOfWeek + " " + mContext.getResources().getText(R.string.closed);
                holder.hoursView.setText(closedStringLine);
                holder.priceView.setVisibility(View.GONE);

                CharSequence closedInstructions = mContext.getResources().getText(R.string.closedInstructions);
                holder.instructionView.setText(closedInstructions);
            }
            else {
                holder.hoursView.setVisibility(View.VISIBLE);
                if (hoursForToday != null) {
                    String finalLine = dayOfWeek + " hours: " + hoursForToday;
                    holder.hoursView.setText(finalLine);
                }

                // Free parking hides the price line whatever the discount value is.
                if (privilege.freeParking) {
                    holder.priceView.setVisibility(View.GONE);
                    CharSequence freeParkingInstructions = mContext.getResources().getText(R.string.freeParkingInstructions);
                    holder.instructionView.setText(freeParkingInstructions);
                }
                else {
                    // A non-zero discount shows the price line and a zero discount hides it; both
                    // branches use the same instruction text.
                    if (privilege.discount != 0) {
                        holder.priceView.setVisibility(View.VISIBLE);
                        // %.0f rounds to a whole percent: a discount of 12.6 shows "13% off posted
                        // prices" and 25 shows "25% off posted prices".
                        String finalDiscountString = String.format("%.0f%% off posted prices", privilege.discount);
                        holder.priceView.setText(finalDiscountString);
                        CharSequence discountInstructions = mContext.getResources().getText(R.string.discountInstructions);
                        holder.instructionView.setText(discountInstructions);
                    }
                    else {
                        holder.priceView.setVisibility(View.GONE);
                        CharSequence discountInstructions = mContext.getResources().getText(R.string.discountInstructions);
                        holder.instructionView.setText(discountInstructions);
                    }
                }
            }
        }
        return convertView;
    }

    /**
     * Holds the child views looked up once per inflated row; getView refills them on every bind.
     */
    class ParkingLotViewHolder {
        TextView locationNameView;
        TextView hoursView;
        TextView priceView;
        TextView instructionView;
        TextView titleTextView;
        TextView streetView;
        TextView cityView;
        LinearLayout zoneContainer;
        TextView zoneView;
        TextView zoneDescription;
    }
}
