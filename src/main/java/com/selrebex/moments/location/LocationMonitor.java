package com.selrebex.moments.location;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.selrebex.moments.Foreground;
import com.selrebex.moments.LocationDispatcher;
import com.selrebex.moments.MomentsConfig;
import com.selrebex.moments.TrackingMode;
import com.selrebex.moments.TrackingModeCallback;
import com.selrebex.moments.dispatch.ConnectivityHelper;
import com.selrebex.moments.dispatch.Scheduler;

import java.util.ArrayList;

/**
 * Turns provider readings into the session location, raises arrivals, departures and pings,
 * delivers locations, and answers queued location requests.
 */
public class LocationMonitor implements LocationSource {
  TrackingModes session;

  /**
   * Service called when we arrive.
   */
  public LocationDispatcher arrivalListener;

  /**
   * Service called when we depart.
   */
  public LocationDispatcher departureListener;

  /**
   * Service called when we stay.
   */
  public LocationDispatcher stayListener;

  /**
   * Service called when a location is delivered.
   */
  public LocationDispatcher deliveryListener;

  private final Context context;
  private LocationProvider provider;
  private MomentsConfig config;
  protected boolean initialized = false;
  private final ArrayList<LocationRequest> serviceQueue =
      new ArrayList<LocationRequest>(8);

  Handler handler;

  /**
   * Create a monitor that posts its delayed work on the given handler.
   */
  public LocationMonitor(Context ctx, Handler handler) {
    this.context = ctx;
    this.handler = handler;
  }

  public static void postTask(Runnable task) {
    Scheduler.post(LocationMonitor.class, task);
  }

  /**
   * Attach the tracking settings of the given config and start the location provider.
   */
  public final void start(MomentsConfig config) {
    this.config = config;
    try {
      // If settings is not a TrackingModes the cast fails and session keeps its earlier value,
      // which is null on the first start.
      session = (TrackingModes) this.config.settings;
    } catch (ClassCastException e) {
      e.printStackTrace();
    }

    if (session == null) {
      // new session!
      session = new TrackingModes();
    }

    // Written back so the config carries the session in use, including a newly created one.
    config.settings = session;

    session.setForeground(Foreground.getInstance().foreground);

    session.addCallback(new TrackingModeCallback() {
      @Override
      public final void onTrackingModeChange(TrackingMode mode) {
        StringBuilder b = new StringBuilder();
        b.append("Tracking mode changed: ");
        b.append(mode);
        updateTrackingMode();
      }
    });

    // attempt to use the Google Play Service
    switch (session.getProviderType()) {
      case GOOGLE_PLAY:
        // only use the Play Services client when Google Play is available
        if (ConnectivityHelper.isAvailable(context)
            && ConnectivityHelper.isReady()) {
          provider = new PlayLocationProvider(context, this);
          provider.setTrackingModes(session);
          ((PlayLocationProvider) provider).client.connect();

          // On this path the tracking mode and updates are applied inside the posted task. Both
          // paths call Scheduler.release(LocationMonitor.class) only after startUpdates.
          Scheduler.post(PlayLocationProvider.class, new Runnable() {
            @Override
            public final void run() {
              updateTrackingMode();
              provider.startUpdates();
              Scheduler.release(LocationMonitor.class);
            }
          });
          break;
        } else {
          Log.w("MasterLocMonitor", "GooglePlay Service not available, fallback to the internal location provider.");
        }
      // When Play Services is unavailable there is no break, so that case falls through to the
      // internal provider.
      default:
        provider = new InternalLocationProvider(context, this);
        provider.setTrackingModes(session);
        updateTrackingMode();
        provider.startUpdates();

        Scheduler.release(LocationMonitor.class);
    }

    // we're off and running.
    initialized = true;
  }

  // housekeeping
  // - deliver locations (large-scale accuracy, new arrivals and departures, regular pings)
  // - raise location-update events
  // - record the trail

  private void deliverLocation(Location location) {
    StringBuilder b = new StringBuilder();
    b.append("deliverLocation: ");
    b.append(location);

    // lastDelivered is the reference point for later move, ping and arrival decisions.
    session.lastDelivered = location;

    if (deliveryListener != null) {
      deliveryListener.dispatch(location);
    }
  }

  // if this location has no extras bundle then we add one.  Either way, return the extras bundle
  static Bundle ensureExtras(Location loc) {
    // This mutates loc, so callers pass a copy when the original must stay unchanged.
    Bundle ret = loc.getExtras();
    if (ret == null) {
      loc.setExtras(new Bundle());
      ret = loc.getExtras();
    }
    return ret;
  }

  // possible delivery control
  // the pending location is delivered once a newer one lies outside its accuracy or the interval has passed
  protected final void considerDelivery(Location update) {
    StringBuilder b = new StringBuilder();
    b.append("considerDelivery: ");
    b.append(update);

    // we have a pending location to be delivered
    if (session.pending != null) {
      // A null update means the interval timer fired, and the latest session location then stands
      // in for the newest reading.
      Location lastVal = (update != null) ? update : session.lastLocation;
      float distance = session.pending.distanceTo(lastVal);
      // For example, with pending accuracy 50 m and interval 60 s, a reading 30 m away 20 s later
      // stays pending, while one 80 m away or 70 s later delivers it.
      long time = lastVal.getTime() - session.pending.getTime();

      b = new StringBuilder();
      b.append("Location at ");
      b.append(distance);
      b.append("m from the preceding, ");
      b.append(time);
      b.append("ms ago.");

      // A non-positive gap (the timer case, or a reading no newer than pending) falls back to the
      // pending location's age by wall clock.
      if (time <= 0) {
        time = System.currentTimeMillis() - session.pending.getTime();
        if (time < 0) {
          // the clock went backwards: treat the pending location as overdue
          time = Long.MAX_VALUE;
        }
      }

      // still within the pending location's accuracy and the interval
      if (!(distance >= session.pending.getAccuracy())
          && time <= session.getInterval()) {
        // a more accurate reading replaces the pending one, keeping its trail extras
        if (lastVal.getAccuracy() < session.pending.getAccuracy()) {
          // Only a more accurate reading replaces pending. Pending's trail keys override any the
          // newer reading carries, so its action and tag survive.
          Bundle pendingExtras = session.pending.getExtras();
          Location replacement = new Location(lastVal);
          if (pendingExtras != null) {
            Bundle extras = ensureExtras(replacement);
            if (pendingExtras.containsKey("com.selrebex.trail.action")) {
              extras.putString("com.selrebex.trail.action", pendingExtras.getString("com.selrebex.trail.action"));
            }
            if (pendingExtras.containsKey("com.selrebex.trail.tag")) {
              extras.putSerializable("com.selrebex.trail.tag",
                  pendingExtras.getSerializable("com.selrebex.trail.tag"));
            }
            if (pendingExtras.containsKey("com.selrebex.trail.value")) {
              extras.putDouble("com.selrebex.trail.value", pendingExtras.getDouble("com.selrebex.trail.value"));
            }
            if (pendingExtras.containsKey("com.selrebex.trail.dictionary")) {
              extras.putSerializable("com.selrebex.trail.dictionary",
                  pendingExtras.getSerializable("com.selrebex.trail.dictionary"));
            }
          }
          session.pending = replacement;

          // accurate enough: deliver right away
          if (lastVal.getAccuracy() <= session.accuracyThreshold) {
            // Once a reading is within accuracyThreshold it is delivered at once, and pending is
            // cleared, so no further check is scheduled.
            deliverLocation(session.pending);
            session.pending = null;
          }
        }
      } else {
        // offer our pending to the delivery pipeline
        deliverLocation(session.pending);

        // On the timer path nothing newer exists, so pending empties. Otherwise the reading that
        // forced delivery becomes the new pending.
        if (update == null) {
          session.pending = null;
        } else { // override the pending spot
          session.pending = lastVal;
        }
      }
      // we have a valid first pending location
    } else if (update != null) {
      session.pending = update;
    }

    // check the pending location again after the interval
    if (session.pending != null) {
      // Earlier posts are not cancelled, so each call that leaves a pending location adds one more
      // check.
      handler.postDelayed(new DeferredDelivery(this), session.getInterval());
    }
  }

  /**
   * Records a move from prev to moveLoc. If that puts us more than departureDistance from the
   * arrival spot, it first raises a departure.
   */
  private void recordMove(Location prev, Location moveLoc) {
    // keep the previous location available
    session.previousLocation = prev;

    // the current location needs an extras bundle
    Location tmp = new Location(moveLoc);
    Bundle extras = ensureExtras(tmp);

    // has the app become mobile?
    if (session.arrivalLocation != null
        && session.arrivalLocation.distanceTo(tmp) > session.departureDistance) {
      // The departure sits at prev, the last spot before leaving, stamped with the new time and
      // carrying the arrival time. departureListener must be set; it is called without a null
      // check.
      Location depLoc = new Location(prev);
      Bundle b = ensureExtras(depLoc);

      // we have already left the arrival spot
      depLoc.setTime(tmp.getTime());
      b.putString("com.selrebex.trail.action", "departure");
      b.putLong("com.selrebex.arrivalTime",
          session.arrivalLocation.getTime());

      session.departureLocation = depLoc;
      session.arrivalLocation = null;

      // The trail is cleared before tmp is appended, so the new trail starts with this move.
      session.trail.clear();
      departureListener.dispatch(depLoc);
    }

    // always append to the trail
    session.trail.add(tmp);
    // tmp is the same object just added to the trail, so the trail entry is tagged "move" too.
    extras.putString("com.selrebex.trail.action", "move");

    // we're moving, consider a delivery.
    if (session.lastDelivered == null) {
      considerDelivery(tmp);
    } else if (session.lastDelivered.distanceTo(tmp) > Math.max(
        session.lastDelivered.getAccuracy(), session.moveThreshold)) {
      // Delivery is considered past max(last delivered accuracy, moveThreshold). For example, with
      // accuracy 40 m and threshold 100 m, the move must exceed 100 m.
      considerDelivery(tmp);
    }
  }

  /**
   * Answers queued requests with loc. Unexpired requests may reject it; expired ones take it
   * whatever its age or accuracy.
   */
  private void fulfillAttempt(Location loc) {
    StringBuilder b = new StringBuilder();
    b.append("fulfillAttempt: serviceQueue size=");
    b.append(serviceQueue.size());
    if (serviceQueue.isEmpty()) {
      return;
    }

    // Iterates a copy, because fulfilled requests are removed from serviceQueue inside the loop.
    ArrayList<LocationRequest> queue =
        new ArrayList<LocationRequest>(serviceQueue);
    long now = System.currentTimeMillis();

    b = new StringBuilder();
    b.append("location time: ");
    b.append(loc.getTime());

    b = new StringBuilder();
    b.append("location accuracy: ");
    b.append(loc.getAccuracy());

    for (LocationRequest rqst : queue) {
      b = new StringBuilder();
      b.append("handle locationRequest ");
      b.append(rqst);

      // The test is written as !(accuracy >= ...), so a NaN accuracy counts as too coarse.
      final boolean timeout = rqst.expires <= now;

      // an unexpired request rejects a location older than "since" or less accurate than required
      if (!timeout && rqst.since > loc.getTime()
          || !timeout && !(rqst.accuracy >= loc.getAccuracy())) {
        // A preview goes out at most once per request, since preview is zeroed after dispatch.
        if (rqst.preview > 0 && rqst.preview >= loc.getAccuracy()) {
          // but we do have a better approximation for you if you need it.
          Location prev = new Location(loc);
          Bundle b2 = prev.getExtras();
          if (b2 == null) {
            prev.setExtras(new Bundle());
            b2 = prev.getExtras();
          }
          b2.putString("com.selrebex.preview", "preview");
          rqst.handler.dispatch(prev);
          rqst.preview = 0.0f;
        }
        continue;
      }

      b = new StringBuilder();
      b.append("Time to acquire: ");
      b.append(now - rqst.start);

      // once a LocationRequest is fulfilled, we have to remove it from the queue
      serviceQueue.remove(rqst);

      // Removed before dispatch, so the handler already sees the request gone from the queue.
      rqst.handler.dispatch(loc);
    }
  }

  /**
   * Apply the session's tracking mode to the provider while no location request is pending.
   */
  protected final void updateTrackingMode() {
    // While requests are queued the provider's mode is left as is; onLocationUpdate reapplies it
    // once the queue empties.
    if (serviceQueue.isEmpty()) {
      provider.setTrackingMode(session.getMode());
    }
  }

  /**
   * Accepts location updates from the location provider.
   *
   * @param location The new location; ignored when null or when its accuracy is negative.
   */
  @Override
  public final void onLocationUpdate(final Location location) {
    Log.i("MasterLocMonitor", "With Location: " + location);

    StringBuilder b = null;

    if (location == null) {
      return;
    }

    if (location.getAccuracy() < 0) {
      Log.w("MasterLocMonitor", "accuracy<0");
      return;
    }

    // The session begins with our first valid session location
    if (session.lastLocation == null) {
      // The first valid reading is taken as is. Later ones pass the checks below; for example,
      // accuracies 20 m and 30 m need more than 50 m between readings to count as a move.
      session.lastLocation = location;

      // record this first session location as a move
      recordMove(session.lastLocation, location);
    }
    // the proposed session location must be newer than the latest session location
    else if (session.lastLocation.getTime() > location.getTime()) {
      // ignore the update if it is older.
    }
    // reading accuracy versus location.distanceTo(this.lastLoc). Note: addition.
    // a move requires new-combined-accuracy < distance from read to last
    else if (location.distanceTo(session.lastLocation) > session.lastLocation.getAccuracy()
        + location.getAccuracy()) {
      // we consider this a move!
      recordMove(session.lastLocation, location);
    }
    // a less accurate reading than the latest one within maxAge
    else if (location.getAccuracy() > session.accuracyThreshold
        && session.lastLocation.getAccuracy() < location.getAccuracy()
        && location.getTime() - session.lastLocation.getTime() < session.getMaxAge()) {
      // ignore the update as we've been in an active tracking mode for
      // less than the maxAge, so we don't want to ruin our accurate positioning
    }
    // same latitude as our latest location, or a more accurate reading of it:
    // the user has not moved
    else if (session.lastLocation.getLatitude() == location.getLatitude()
        || session.lastLocation.getAccuracy() > location.getAccuracy()) {
      // refresh your location
      session.lastLocation = location;

      // send an update if we have a last delivered location
      if (session.lastDelivered != null) {
        long timeDeltaDelivered =
            location.getTime() - session.lastDelivered.getTime();

        // arrivals can only by triggered if no prior arrivalLocation is present
        // and if the timeDelta is due for an arrival
        if (session.arrivalLocation == null
            && timeDeltaDelivered > session.getArrivalDelay()) {
          // These locations haven't really moved, the user hasn't either, which is why we should
          // label this date as an arrival

          b = new StringBuilder();
          b.append("considerArrival: ");
          b.append(location);

          Location arrivalLocation = new Location(location);
          // arrivalLocation stays set until a departure clears it, so each stop raises only one
          // arrival.
          session.arrivalLocation = arrivalLocation;

          session.trail.clear();

          Bundle ext = ensureExtras(arrivalLocation);
          ext.putString("com.selrebex.trail.action", "arrival");

          // arrivalListener must be set; it is called without a null check.
          arrivalListener.dispatch(arrivalLocation);

          // the stay detector collects its samples in the dispatcher's list
          ArrayList<Location> acquire = new ArrayList<Location>();
          LocationDispatcher<ArrayList<Location>> dispatcher =
              new LocationDispatcher<ArrayList<Location>>(acquire, null, null);
          dispatcher.callback = new StayDetector(this, dispatcher);

          // The first stay sample is requested retryDelay after the arrival, through the
          // dispatcher whose callback is the StayDetector.
          handler.postDelayed(new ArrivalRetry(this, dispatcher),
              session.retryDelay);

        }
        // if the time delta is due and the lastDelivered was more accurate than this update,
        // deliver the update infrequently
        else if (timeDeltaDelivered > session.getPingInterval()
            || (timeDeltaDelivered > session.getMaxAge() && session.lastDelivered.getAccuracy() > location.getAccuracy())) {
          // A ping is sent once pingInterval has passed, or once maxAge has passed and this
          // reading is more accurate than the last delivered one.
          Location pingLocation = new Location(location);
          Bundle ext = ensureExtras(pingLocation);
          ext.putString("com.selrebex.trail.action", "ping");

          considerDelivery(pingLocation);
        }
      }
    }
    // a newer location elsewhere: record a move once it has gone far enough from the
    // last delivered location or the ping interval has passed
    else {
      // Here the reading is no more accurate than the last, yet it still replaces the session
      // location even when no move is recorded.
      session.lastLocation = location;

      if (session.lastDelivered != null) {
        float distanceDelivered = location.distanceTo(session.lastDelivered);
        long timeDeltaDelivered =
            location.getTime() - session.lastDelivered.getTime();

        // && binds before ||. For example, with threshold 100 m and accuracies 30 m and 40 m, the
        // distance must exceed 100 m, unless the ping is overdue.
        if (distanceDelivered > session.moveThreshold
            && distanceDelivered > location.getAccuracy() + session.lastDelivered.getAccuracy()
            || timeDeltaDelivered > session.getPingInterval()) {
          recordMove(session.lastLocation, location);
        }
      }
    }

    // if there's still a pending listener, check if fulfillment occurred
    if (!serviceQueue.isEmpty()) {
      // This uses the session location, which is an earlier reading when this one was ignored.
      fulfillAttempt(session.lastLocation);

      if (serviceQueue.isEmpty()) {
        // no more requests: stop updates below ROUTE mode, otherwise restore the tracking mode
        if (session.getMode().compareTo(TrackingMode.ROUTE) < 0) {
          // Modes ordered before ROUTE stop the provider once no request waits; ROUTE and later
          // keep it running in the session mode.
          stopUpdates();
        } else {
          updateTrackingMode();
        }
      }
    }
  }

  /**
   * Add a location request to the service queue. If the last known location fits the criteria, it's delivered
   * immediately.
   *
   * @param svc         The dispatcher that receives the location.
   */
  public final void requestLocation(LocationDispatcher svc, boolean wantsPreview) {
    StringBuilder b = new StringBuilder();
    b.append("requestLocation: withPreview=");
    b.append(wantsPreview ? "true" : "false");
    // since is now minus maxAge, so only locations younger than maxAge qualify. For example,
    // maxAge 120000 at 1000000 gives 880000. The request expires one interval after queuing.
    long since = System.currentTimeMillis();
    float minimum;
    long until;
    float preview;

    minimum = session.accuracyThreshold;
    since -= session.getMaxAge();
    until = session.getInterval();
    preview = wantsPreview ? session.getPreviewThreshold() : 0.0f;

    if (!initialized) {
      Log.e("MasterLocMonitor", "not initialized!");
      return;
    }

    // safely anything less than this can be accepted, we don't bother our
    // GPS for greater precision.
    minimum = (minimum < session.accuracyThreshold) ? session.accuracyThreshold : minimum;

    // If a location is already available and meets the minimum criteria, it is delivered right away.
    if (session.lastLocation != null && session.lastLocation.getAccuracy() <= minimum) {
      // since is positive unless maxAge reaches the current time; the else branch then applies the
      // age test directly.
      if (since > 0) {
        if (session.lastLocation.getTime() >= since) {
          svc.dispatch(session.lastLocation);
          return;
        }
        // filter out anything older than maxAge
      } else {
        if (System.currentTimeMillis() - session.lastLocation.getTime() < session.getMaxAge()) {
          svc.dispatch(session.lastLocation);
          return;
        }
      }
    }
    // Otherwise queue the request until a qualifying location arrives.
    b = new StringBuilder();
    b.append("requestLocation: Add a location request to the service queue. size: ");
    b.append(serviceQueue.size());
    serviceQueue.add(new LocationRequest(minimum, preview, since, until, svc));

    // Only the first queued request connects and starts the provider; later ones rely on it still
    // running.
    if (serviceQueue.size() == 1) {
      if (provider == null) {
        Log.e("MasterLocMonitor", "GooglePlayLocation not loaded!");
        // The request stays queued even though no provider exists to serve it.
        return;
      }

      provider.connect();
      provider.startUpdates();
    }

  }

  /**
   * The last session location, or null if none.
   *
   * @return The last session location or null.
   */
  public final Location getLastLocation() {
    return session.lastLocation;
  }

  /**
   * Test whether the location provider is connected.
   *
   * @return True if the location provider is connected.
   */
  public final boolean isProviderConnected() {
    // Requires start to have run, since provider is null before that.
    return provider.isConnected();
  }

  /**
   * Start location updates from the provider, if there is one.
   */
  public final void startUpdates() {
    if (provider != null) {
      provider.startUpdates();
    }
  }

  /**
   * Stop location updates from the provider, if there is one.
   */
  public final void stopUpdates() {
    if (provider != null) {
      provider.stopUpdates();
    }
  }
}
