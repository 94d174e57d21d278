/*
 * Builds a two-level list from staff profiles: each profile becomes a group titled by its client
 * name, and that profile's e-passes become the group's children. The constructor and
 * updateProfiles rebuild two structures from the stored profiles, a header list and a map from
 * header title to a copied pass list. Every group and child lookup goes first through the header
 * list and then through the map. setNewData swaps in both structures directly and leaves the
 * stored profiles as they were. Group rows show the title in bold, and child rows show a pass's
 * name and description.
 */
package io.frameview.hangtag.httry1.estaff;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import io.frameview.hangtag.httry1.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EStaffExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private ArrayList<StaffProfile> mDataSource;
    private LayoutInflater mInflater;
    private EStaffViewModel mViewModel;

    /**
     * The order of this list fixes group positions, and each entry must also be a key of
     * _listDataChild because the lookups below go through it.
     */
    private List<String> _listDataHeaders; // header titles
    // child ePasses keyed by header title
    private HashMap<String, List<EPass>> _listDataChild;

    private ListView mListView;

    public EStaffExpandableListAdapter(Context context, ArrayList<StaffProfile> staffProfiles, EStaffViewModel viewModel) {
        mContext = context;
        mDataSource = staffProfiles;
        setHeadersAndChildrenFromProfiles();
        mInflater = (LayoutInflater)
                mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mViewModel = viewModel;
    }
    /**
     * Reads mDataSource, so that field must be set before this runs. If two profiles share a
     * client name, the title appears twice but both groups show the later profile's passes,
     * because put replaces the earlier entry.
     */
    private void setHeadersAndChildrenFromProfiles() {
        this._listDataHeaders = new ArrayList<>();
        this._listDataChild = new HashMap<>();
        for (StaffProfile profile : mDataSource) {
            String parkingLotName = profile.getClientName();
            this._listDataHeaders.add(parkingLotName);
            // A fresh list is made for each profile, so a profile whose ePasses is null gives an
            // empty group instead of a null map value.
            List<EPass> ePasses = new ArrayList<>();
            List<EPass> profileEPasses = profile.ePasses;
            if (profileEPasses != null) {
                for (EPass ePass : profileEPasses) {
                    ePasses.add(ePass);
                }
            }
            this._listDataChild.put(parkingLotName, ePasses);
        }
    }
    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Resolves the group's title first and then indexes that title's pass list; for example,
        // group 1, child 0 reads the first pass stored under the second header.
        return this._listDataChild.get(this._listDataHeaders.get(groupPosition)).get(childPosititon);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which agrees with hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {

        final EPass childText = (EPass) getChild(groupPosition, childPosition);

        // Rows are recycled, so a reused view keeps its old text until both fields are set below.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.epass_item, null);
        }

        TextView eNameSwipe = convertView.findViewById(R.id.ePassTitle);
        TextView ePermitDes = convertView.findViewById(R.id.ePassDescription);


        eNameSwipe.setText(childText.name);
        ePermitDes.setText(childText.description);

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return this._listDataChild.get(this._listDataHeaders.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return this._listDataHeaders.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return this._listDataHeaders.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.staff_profile_list_item, null);
        }

        TextView lblListHeader = (TextView) convertView.findViewById(R.id.staffProfileTitle);
        // Bold is applied again on every bind because the row may be a recycled view.
        lblListHeader.setTypeface(null, Typeface.BOLD);
        lblListHeader.setText(headerTitle);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    public void setNewData(List<String> listDataHeader, HashMap<String, List<EPass>> listChildData) {
        this._listDataHeaders = listDataHeader;
        this._listDataChild = listChildData;
        // Runs after both fields are replaced, so the list redraws from the new headers and the
        // new map together.
        notifyDataSetChanged();
    }

    /**
     * Stores the list, rebuilds headers and children from it and refreshes the view.
     */
    public void updateProfiles(ArrayList<StaffProfile> staffProfiles) {
        mDataSource = staffProfiles;
        setHeadersAndChildrenFromProfiles();
        notifyDataSetChanged();
    }

}
