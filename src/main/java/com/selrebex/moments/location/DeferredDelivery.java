/*
 * Delayed recheck: null makes considerDelivery weigh the pending location against the last session
 * location.
 */
package com.selrebex.moments.location;

/**
* Deliver what we've got.
*/
final class DeferredDelivery implements Runnable {
  final LocationMonitor m;

  DeferredDelivery(LocationMonitor m) {
    this.m = m;
  }

  @Override
  public final void run() {
    m.considerDelivery(null);
  }
}
