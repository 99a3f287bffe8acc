/*
 * Scheduled by StayDetector to request another location, delivered back to it through its
 * dispatcher.
 */
package com.selrebex.moments.location;

final class StayRetry implements Runnable {
    final StayDetector stayDetector;

    StayRetry(StayDetector stayDetector) {
      this.stayDetector = stayDetector;
    }

    @Override
    public final void run() {
      stayDetector.monitor.requestLocation(stayDetector.dispatcher, false);
    }
  }
