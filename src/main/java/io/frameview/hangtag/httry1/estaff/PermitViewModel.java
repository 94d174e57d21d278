/*
 * Holds the e-pass chosen for display and exposes its description, name and privileges. Each falls
 * back to an empty string, or to null for the privileges, until setEPass has been called.
 */
package io.frameview.hangtag.httry1.estaff;

import android.content.Context;

import io.frameview.hangtag.httry1.BaseViewModel;
import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.List;

import parking.EStaffService;

public class PermitViewModel extends BaseViewModel {

    public Context context;
    public HangTagApplication application;
    public UserSession userInstance;
    public EStaffService eStaffService;

    EPass epass;
    public String getEpassDescription() {
        if (epass != null && epass.description != null) {
            return epass.description;
        }
        return "";
    }

    /**
     * Returns the pass name, or an empty string when no pass is set or the pass has no name.
     */
    public String getEpassName() {
        String name = "";
        if (epass != null) {
            if (epass.name != null) {
                name = epass.name;
            }
            if (epass.description != null) {
                name.concat(epass.description);
            }
        }
        return name;
    }

    /**
     * Returns null when no pass is set, and ParkingLotListAdapter treats a null list as an empty
     * one.
     */
    public List<StaffPrivilege> getPrivileges() {
        if (epass != null) {
            return epass.getPrivileges();
        }
        else {
            return null;
        }
    }

    public void setEPass(EPass ePass) {
        epass = ePass;
    }
}
