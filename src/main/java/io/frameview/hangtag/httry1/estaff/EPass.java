/*
 * Holds one staff parking pass parsed from JSON, with the Gson annotations mapping each field to
 * its capitalized key. It is Serializable so the activities can pass it between screens in an
 * Intent bundle. Its privileges list ties the pass to parking lots: getPermitHours folds the
 * privileges for one lot into a WeeklyHours, and getPrivileges and privilegeSize let callers read
 * that list without checking for null.
 */
package io.frameview.hangtag.httry1.estaff;

import com.google.gson.annotations.SerializedName;

import io.frameview.hangtag.httry1.mapsandlots.WeeklyHours;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class EPass implements Serializable {
    @SerializedName("EPass")
    public String epassId;
    @SerializedName("BillingFrequency")
    private String billingFrequency;
    @SerializedName("Name")
    public String name;
    @SerializedName("Description")
    public String description;
    @SerializedName("Cost")
    private String cost;
    /**
     * Stays null when the JSON has no "Privileges" key; every method below treats null as an empty
     * list.
     */
    @SerializedName("Privileges")
    private List<StaffPrivilege> privileges;


    /**
     * Builds the weekly schedule for lotId by asking each privilege whose lotNumber equals lotId
     * for its hours on each day abbreviation, storing "Not valid" where the answer is an empty
     * string. If several privileges match the same lot, the last one in the list wins for every
     * day. If none match, or the list is null or empty, the fresh WeeklyHours is returned
     * untouched.
     */
    public WeeklyHours getPermitHours(String lotId){
        WeeklyHours hours = new WeeklyHours();
        // Order matters because of the fall-through below: if "Sun" came first, the later "Mon"
        // pass would fall through and overwrite sunday with Monday's hours.
        String[] days = new String[]{"Mon","Tue","Wed","Thu","Fri","Sat","Sun"};
        if ( privileges != null && privileges.size() > 0){
            for ( StaffPrivilege privilege: privileges) {
                if (privilege.lotNumber != null && privilege.lotNumber.equals(lotId)) {
                    for (int i = 0; i < 7; i++) {
                        String _dayList = days[i];
                        String dayHours = privilege.getHoursForDayForLot(_dayList);

                        // Cases fall through: the day's hours are also written to every
                        // later day, which the following iterations overwrite.
                        switch (_dayList) {
                            case "Mon":
                                if (dayHours.equals("")) {
                                    hours.monday = "Not valid";
                                } else {
                                    hours.monday = dayHours;
                                }
                            case "Tue":
                                if (dayHours.equals("")) {
                                    hours.tuesday = "Not valid";
                                } else {
                                    hours.tuesday = dayHours;
                                }
                            case "Wed":
                                if (dayHours.equals("")) {
                                    hours.wednesday = "Not valid";
                                } else {
                                    hours.wednesday = dayHours;
                                }
                            case "Thu":
                                if (dayHours.equals("")) {
                                    hours.thursday = "Not valid";
                                } else {
                                    hours.thursday = dayHours;
                                }
                            case "Fri":
                                if (dayHours.equals("")) {
                                    hours.friday = "Not valid";
                                } else {
                                    hours.friday = dayHours;
                                }
                            case "Sat":
                                if (dayHours.equals("")) {
                                    hours.saturday = "Not valid";
                                } else {
                                    hours.saturday = dayHours;
                                }
                            case "Sun":
                                if (dayHours.equals("")) {
                                    hours.sunday = "Not valid";
                                } else {
                                    hours.sunday = dayHours;
                                }
                        }

                    }
                }
            }
        }
        return hours;
    }

    /**
     * Returns the pass's own list, not a copy, when it is set, so changes to the result change
     * this pass; when it is null, returns a new empty list that is not stored.
     */
    public List<StaffPrivilege> getPrivileges() {
        List<StaffPrivilege> p = new ArrayList<>();
        if ( privileges != null ) {
            p = privileges;
        }
        return p;
    }

    /**
     * Gives 0 instead of failing when the list is null.
     */
    public int privilegeSize() {
        int count = 0;
        if ( privileges != null ) {
            count = privileges.size();
        }
        return count;
    }
}
