/*
 * Wraps a UserSession, returning its sorted recent lots and validity, or an empty list and false
 * when no session is set. The public fields are assigned from outside. setMostRecentLotsListener
 * must run after userInstance is set; otherwise no change events are forwarded. Each call adds one
 * more subscription.
 */
package io.frameview.hangtag.httry1.mapsandlots;

import android.content.Context;

import io.frameview.hangtag.httry1.HangTagApplication;
import io.frameview.hangtag.httry1.signupandaccount.UserSession;

import java.util.ArrayList;

import rx.subjects.PublishSubject;

public class LotRepository {

    public Context context;
    public HangTagApplication application;
    public UserSession userInstance;

    /**
     * Emits true to this repository's subscribers whenever the session reports that recent lots
     * changed.
     */
    PublishSubject<Boolean> didMostRecentLotsChange = PublishSubject.create();

    private void didMostRecentLotsChangeFromUser(Boolean changed) {
        if(changed) {
            didMostRecentLotsChange.onNext(true);
        }
    }


    public ArrayList<LotData> getLots()
    {
        ArrayList<LotData> sortableParkingZones = new ArrayList<>();
        if(userInstance != null)
        {
            // The session's list is returned as is; the new empty list is used only when there is
            // no session.
            sortableParkingZones = userInstance.getSortedMostRecentLotsArray();
        }
        return sortableParkingZones;
    }

    public Boolean isUserValid()
    {
        Boolean userValid = false;

        if(userInstance != null)
        {
            if(userInstance.isUserValid())
                userValid = true;
        }

        return userValid;
    }


    public void setMostRecentLotsListener() {

        if(userInstance != null)
        {
            userInstance.didMostRecentLotsChange
                    .filter(lotsChanged -> {
                        return lotsChanged;
                    })
                    .subscribe(lotsChanged -> {
                        didMostRecentLotsChangeFromUser(lotsChanged);
                    });
        }
    }


}
