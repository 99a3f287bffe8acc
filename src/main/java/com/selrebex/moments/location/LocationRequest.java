/*
 * Holds one queued request's criteria and the dispatcher to notify; LocationMonitor's
 * fulfillAttempt checks each incoming location against them and removes the request once satisfied
 * or expired.
 */
package com.selrebex.moments.location;

import com.selrebex.moments.LocationDispatcher;

public final class LocationRequest {
  long start;
  long expires;
  long since;
  float accuracy;
  float preview;
  LocationDispatcher handler;

  public LocationRequest(float accuracy, float preview, long since, long until, LocationDispatcher handler) {
    this.accuracy = accuracy;
    this.preview = preview;
    this.since = since;
    this.start = System.currentTimeMillis();
    // until is a duration, so with start 1000 and until 30000, expires is 31000, after which any
    // location fulfills the request.
    this.expires = start + until;
    this.handler = handler;
  }

  /**
   * Obtain a {@code String} representation of the location request.
   *
   * @return A {@code String} representing this location request.
   */
  @Override
  public final String toString() {
    StringBuilder b = new StringBuilder();
    b.append("[accuracy=");
    b.append(accuracy);
    b.append(", preview=");
    b.append(preview);
    b.append(", since=");
    b.append(since);
    b.append(", expires=");
    b.append(expires);
    b.append(", handler=");
    b.append(handler);
    b.append("]");
    return b.toString();
  }
}
