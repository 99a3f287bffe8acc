package com.selrebex.moments.dispatch;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds work back until a component is ready. Work is keyed by the component's class and runs on
 * the looper of the thread that posted it (the main looper when that thread has none), always
 * posted, never inline. Once the component is registered or released, work posted for it goes
 * out at once; cancelling drops what is still held and makes the component wait again.
 */
public final class Scheduler {

    private static final class HeldTask {
        final Handler handler;
        final Runnable task;

        HeldTask(Handler handler, Runnable task) {
            this.handler = handler;
            this.task = task;
        }
    }

    /**
     * Components whose work goes straight out; membership lasts until cancel.
     */
    private static final Set<Class<?>> ready = new HashSet<Class<?>>();
    /**
     * Work held per component, in posting order.
     */
    private static final Map<Class<?>, List<HeldTask>> held = new HashMap<Class<?>, List<HeldTask>>();

    public static void schedule(Class<?> component, Runnable task) {
        post(component, task);
    }

    public static void post(Class<?> component, Runnable task) {
        // The looper is captured on the posting thread, so held work later runs on that thread's
        // looper, not the releasing one.
        Looper looper = Looper.myLooper();
        Handler handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        synchronized (Scheduler.class) {
            if (!ready.contains(component)) {
                List<HeldTask> tasks = held.get(component);
                if (tasks == null) {
                    tasks = new ArrayList<HeldTask>();
                    held.put(component, tasks);
                }
                tasks.add(new HeldTask(handler, task));
                return;
            }
        }
        // Posted even when ready, never run inline, so the caller's stack is finished first.
        handler.post(task);
    }

    /**
     * Identical to release.
     */
    public static void register(Class<?> component) {
        release(component);
    }

    public static void release(Class<?> component) {
        List<HeldTask> tasks;
        synchronized (Scheduler.class) {
            ready.add(component);
            // Taken out under the lock and posted outside it; releasing a second time finds
            // nothing held and posts nothing.
            tasks = held.remove(component);
        }
        if (tasks != null) {
            for (HeldTask heldTask : tasks) {
                heldTask.handler.post(heldTask.task);
            }
        }
    }

    public static void cancel(Class<?> component) {
        synchronized (Scheduler.class) {
            ready.remove(component);
            // Held work is dropped without running; later posts wait for the next release.
            held.remove(component);
        }
    }

    private Scheduler() {
    }
}
