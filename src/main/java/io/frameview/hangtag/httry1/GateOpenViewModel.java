/*
 * Holds a gate service, a checked beacon and three PublishSubjects. The subjects replay nothing,
 * so a subscriber only receives values pushed after it subscribes.
 */
package io.frameview.hangtag.httry1;

import rx.subjects.PublishSubject;

import io.frameview.hangtag.httry1.gatedetector.Beacon;

import app.gate.GateService;

public class GateOpenViewModel extends BaseViewModel {
    public GateService gateService;

    Beacon canOpenBeacon;
    PublishSubject<Boolean> canGateOpen =
            PublishSubject.create();
    PublishSubject<Beacon> isCanGateOpenResponseOk =
            PublishSubject.create();
    PublishSubject<Boolean> isGateOpenResponseOk =
            PublishSubject.create();


}
