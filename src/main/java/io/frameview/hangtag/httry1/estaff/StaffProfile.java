/*
 * Holds a staff member's profile as mapped from JSON by Gson, together with the passes they hold,
 * and lists those passes' privileges by weekday. Both query methods walk every pass and every
 * privilege in pass order, so results keep that order and see a privilege once per occurrence. A
 * null pass list is treated as having no privileges.
 */
package io.frameview.hangtag.httry1.estaff;

import java.util.ArrayList;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class StaffProfile {

    @SerializedName("ClientName")
    private String clientName;
    @SerializedName("FirstName")
    private String firstName;
    @SerializedName("LastName")
    private String lastName;
    @SerializedName("WorkEmail")
    private String workEmail;
    @SerializedName("WorkPhone")
    private String workPhone;
    private int profileId;

    @SerializedName("EPasses")
    public List<EPass> ePasses;

    /**
     * Leaves every field null or 0; the methods below treat a null ePasses as an empty list.
     */
    public StaffProfile() {}

    public StaffProfile(String clientName, String firstName, String lastName, String workEmail, String workPhone, List<EPass> ePasses) {
        this.clientName = clientName;
        this.firstName = firstName;
        this.lastName = lastName;
        this.workEmail = workEmail;
        this.workPhone = workPhone;

        // Stores the caller's list itself, so later changes to that list show up here.
        this.ePasses = ePasses;

        this.profileId = 0;
    }

    /**
     * Never returns null: a missing client name becomes "".
     */
    public String getClientName() {

        if(this.clientName != null){
            return this.clientName;
        }
        else{
            return "";
        }

    }

    /**
     * A day counts when either its start or its end is set, unlike getPrivileges, which needs
     * both. Days are added per privilege without removing repeats, so two privileges with Monday
     * hours yield "Monday" twice, in Monday-to-Sunday order within each privilege.
     */
    public ArrayList<String> getPrivilegeDays() {
        ArrayList<String> daysArray = new ArrayList<String>();

        if(ePasses != null) {
            for(EPass ep : ePasses) {
                for(StaffPrivilege priv : ep.getPrivileges()) {
                    if((priv.startTimeMonday != null) || (priv.endTimeMonday != null)) {
                        daysArray.add("Monday");
                    }
                    if((priv.startTimeTuesday != null) || (priv.endTimeTuesday != null)) {
                        daysArray.add("Tuesday");
                    }
                    if((priv.startTimeWednesday != null) || (priv.endTimeWednesday != null)) {
                        daysArray.add("Wednesday");
                    }
                    if((priv.startTimeThursday != null) || (priv.endTimeThursday != null)) {
                        daysArray.add("Thursday");
                    }
                    if((priv.startTimeFriday != null) || (priv.endTimeFriday != null)) {
                        daysArray.add("Friday");
                    }
                    if((priv.startTimeSaturday != null) || (priv.endTimeSaturday != null)) {
                        daysArray.add("Saturday");
                    }
                    if((priv.startTimeSunday != null) || (priv.endTimeSunday != null)) {
                        daysArray.add("Sunday");
                    }
                }
            }
        }

        return daysArray;
    }

    /**
     * Returns the privileges whose start and end for the given day are both non-null. The day may
     * be a full or three-letter name, in title case or all capitals; a lowercase name matches no
     * case and gives an empty list.
     */
    public ArrayList<StaffPrivilege> getPrivileges(String day) {
        ArrayList<StaffPrivilege> dayPrivileges = new ArrayList<StaffPrivilege>();

        if(ePasses != null) {
            for (EPass ep : ePasses) {
                for (StaffPrivilege priv : ep.getPrivileges()) {
                    // The switch sits inside the loops, so a null day throws only when at least
                    // one privilege exists; with no passes the method returns an empty list.
                    switch (day) {
                        case "Monday":
                        case "Mon":
                        case "MONDAY":
                        case "MON":
                            if ((priv.startTimeMonday != null) && (priv.endTimeMonday != null)) {
                                dayPrivileges.add(priv);
                            }
                            break;
                        case "Tuesday":
                        case "Tue":
                        case "TUESDAY":
                        case "TUE":
                            if ((priv.startTimeTuesday != null) && (priv.endTimeTuesday != null)) {
                                dayPrivileges.add(priv);
                            }
                            break;
                        case "Wednesday":
                        case "Wed":
                        case "WEDNESDAY":
                        case "WED":
                            if ((priv.startTimeWednesday != null) && (priv.endTimeWednesday != null)) {
                                dayPrivileges.add(priv);
                            }
                            break;
                        case "Thursday":
                        case "Thu":
                        case "THURSDAY":
                        case "THU":
                            if ((priv.startTimeThursday != null) && (priv.endTimeThursday != null)) {
                                dayPrivileges.add(priv);
                            }
                            break;
                        case "Friday":
                        case "Fri":
                        case "FRIDAY":
                        case "FRI":
                            if ((priv.startTimeFriday != null) && (priv.endTimeFriday != null)) {
                                dayPrivileges.add(priv);
                            }
                            break;
                        case "Saturday":
                        case "Sat":
                        case "SATURDAY":
                        case "SAT":
                            if ((priv.startTimeSaturday != null) && (priv.endTimeSaturday != null)) {
                                dayPrivileges.add(priv);
                            }
                            break;
                        case "Sunday":
                        case "Sun":
                        case "SUNDAY":
                        case "SUN":
                            if ((priv.startTimeSunday != null) && (priv.endTimeSunday != null)) {
                                dayPrivileges.add(priv);
                            }
                            break;
                    }
                }
            }
        }

        return dayPrivileges;
    }

}
