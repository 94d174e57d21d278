/*
 * Wraps a measurement service object passed in at construction and forwards each public call to
 * one method on it. Arguments go through unchanged and results come back as is. The class keeps no
 * state besides that reference, so every call needs a non-null service.
 */
package app.analytics;

import io.frameview.hangtag.httry1.directinjection.ApplicationComponent;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.X0_2;

import java.util.List;
import java.util.Map;

/**
 * Client for GMS Analytics logEvents (AppMeasurement).
 */
public class AnalyticsClient {
  private final X0_2 service;

  public AnalyticsClient(X0_2 service) {
    this.service = service;
  }

  public void logEvent(String origin, String name, Bundle params) {
    service.E(origin, name, params);
  }

  public List getConditionalUserProperties(String origin, String packageName) {
    return service.y(origin, packageName);
  }

  public int getMaxUserProperties(String appId) {
    return service.n(appId);
  }

  public Map getUserProperties(String origin, String name, boolean includeInternal) {
    return service.z(origin, name, includeInternal);
  }

  public void clearConditionalUserProperty(String origin, String name, Bundle params) {
    service.H(origin, name, params);
  }

  public void addEventListener(EventListener2 listener) {
    service.b(listener);
  }

  public void setConditionalUserProperty(Bundle conditionalUserProperty) {
    service.c(conditionalUserProperty);
  }

  public void setUserProperty(String origin, String name, Object value) {
    // The fourth argument is fixed to true for every call made through this wrapper, so callers
    // cannot choose it.
    service.f(origin, name, value, true);
  }

  /**
   * Declares no members of its own, so a listener only has to satisfy ApplicationComponent.
   */
  public interface EventListener2 extends ApplicationComponent {}
}
