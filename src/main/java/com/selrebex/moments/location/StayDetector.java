package com.selrebex.moments.location;

import android.location.Location;
import android.os.Bundle;

import com.selrebex.moments.LocationCallback;
import com.selrebex.moments.LocationDispatcher;

import java.util.ArrayList;

/**
 * Callback for the stay samples requested after an arrival; data is the sample list shared across
 * retries.
 */
final class StayDetector implements LocationCallback {
    final LocationMonitor monitor;
    final LocationDispatcher dispatcher;

    StayDetector(LocationMonitor monitor,
                 LocationDispatcher dispatcher) {
      this.monitor = monitor;
      this.dispatcher = dispatcher;
    }

    @Override
    public final void handleLocation(Object data,
                                     Location l) {
      @SuppressWarnings("unchecked")
      ArrayList<Location> stayTest = (ArrayList<Location>)data;

      // keep trying until stay is established
      if (monitor.session.arrivalLocation != null) {
        // if stayTest has at least 3 samples, detection is attempted
        if (stayTest.size() > 2) {
          // we ensure that the last two samples are within our location accuracy.
          float lastDistance =
              l.distanceTo(stayTest.get(stayTest.size() - 1));
          float nextToLast = l.distanceTo(stayTest.get(stayTest.size() - 2));

          // stay detected!
          if (lastDistance < l.getAccuracy()
              && nextToLast < l.getAccuracy()) {
            // Both distances are measured against the new reading's own accuracy: at 25 m, both
            // earlier samples must lie under 25 m away. A detecting reading is not added to the
            // list.
            StringBuilder b = new StringBuilder();
            b.append("considerStay: ");
            b.append(l);

            Location stayLocation = new Location(l);
            monitor.session.stayLocation = stayLocation;
            Bundle ext = LocationMonitor.ensureExtras(stayLocation);
            ext.putString("com.selrebex.trail.action", "stay");
            monitor.stayListener.dispatch(stayLocation);

            // Stay Detected!
            return;
          }
        }

        // keep sampling while the list is small, waiting longer as it grows
        if (stayTest.size() <= 10) {
          // At most 11 samples are taken. With retryDelay 10 s, after the 3rd sample the next
          // waits 10 × (1 + 3/2) = 20 s; after the 11th it waits 60 s.
          stayTest.add(l);
          monitor.handler.postDelayed(new StayRetry(this), monitor
              .session.retryDelay * (1 + stayTest.size() / 2));
        }
      }
    }
  }
