/*
 * Delayed task posted after an arrival; it requests a location for the dispatcher whose
 * StayDetector callback collects stay samples.
 */
package com.selrebex.moments.location;

import com.selrebex.moments.LocationDispatcher;

final class ArrivalRetry implements Runnable {
    final LocationMonitor monitor;
    final LocationDispatcher dispatcher;

    ArrivalRetry(LocationMonitor monitor, LocationDispatcher dispatcher) {
      this.monitor = monitor;
      this.dispatcher = dispatcher;
    }

    @Override
    public final void run() {
      // false asks for no preview location.
      monitor.requestLocation(dispatcher, false);
    }
  }
