package com.selrebex.moments.transport;

import android.os.Handler;
import android.util.Log;

import com.selrebex.moments.dispatch.ConnectivityHelper;
import com.selrebex.moments.model.NoContent;
import com.selrebex.moments.model.TrailNode;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * Singleton queue of trail nodes, posted one by one to trail/account on the given handler every
 * minute while connected.
 */
public final class PendingTransport {
	
	private static PendingTransport instance;
	BlockingQueue<TrailNode> pending = null;
    Runnable dispatchTask = null;
    RestPoster restPoster = null;
    
    protected Handler handler;
    
    /**
     * The first dispatch runs 60 seconds after construction.
     */
    private PendingTransport(Handler handler,RestPoster restPoster) throws RuntimeException {
       
    	if(restPoster == null)
    	{
    		throw new RuntimeException("LDTransport cannot be null!");
    	}
    	this.handler = handler;
    	
        pending = new LinkedBlockingDeque<TrailNode>();
        
        this.restPoster = restPoster;
        
        dispatchTask = new Dispatcher();
        // run dispatchTask every minute
        
        handler.postDelayed(dispatchTask, 60000);
        
    }
    
    
    /**
     * Arguments matter only on the first call.
     */
    public static PendingTransport getInstance(Handler handler,RestPoster restPoster) {
    	if(instance == null) {
    		instance = new PendingTransport(handler,restPoster);
    	}
    	
    	return instance;
    }
    
    public final void enqueue(TrailNode trailNode) {
       if (trailNode == null) {
           // this should never happen
           Log.w("PendingTransport", "Trail node is empty in add method");
        }
        // A null node still reaches add, which throws NullPointerException on a
        // LinkedBlockingDeque.
        pending.add(trailNode);
    }

    /*
     * This is the unmanaged payloads dispatcher
     */
   public final class Dispatcher implements Runnable {

        @Override
       public final void run() {
            try {
               // Stops when the queue drains or connectivity is lost; remaining nodes wait for the
               // next run.
               while (pending.size() > 0 && ConnectivityHelper.isConnected()) {

                    TrailNode trailNode = pending.take();
                    try {
                    	final Future<NoContent> future = restPoster.post("trail/account", trailNode, NoContent.class);
                        // Blocking here sends posts one at a time and rethrows a failed post into
                        // the catch below.
                        future.get(); // drop on the floor
                        // TODO if we get more than one network connectivity tester
                        // it'd be nice to notice when we're disconnected, but for
                        // now we can assume that we're connected

                        Thread.sleep(1000);

                    } catch (Exception e) {
                        // XXX we *should* consider the error returned here when retrying
                        // eg, 503 means there is a connectivity problem...
                        Log.e("PendingTransport", "dispatcher: failed", e);
                        // The failed node goes to the tail, so order can change; the loop stops
                        // until the next run.
                        pending.add(trailNode);

                        // breaking exits our while loop (not remaining anyway)
                        break;
                    }
                }

                // run again in a minute
                handler.postDelayed(dispatchTask, 60000); // every 60 seconds
            } catch (InterruptedException e) {
                // An interrupted take skips rescheduling, which ends the periodic dispatch; the
                // flag is restored for the thread.
                Thread.currentThread().interrupt();
           }
        }
    }
}
