/*
 * Wraps Firebase Realtime Database value listeners as RxJava Observables, tracking at most one
 * listener per path string in a shared map. observe first detaches any listener already recorded
 * for the path. It then creates a cold Observable that attaches a listener when subscribed and
 * detaches it when disposed. remove and removeByNode let callers detach listeners by exact path or
 * by path prefix without holding the subscription.
 */
package com.peltebex.truetv.repository

import com.google.firebase.FirebaseApp
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener

import io.reactivex.Observable
import io.reactivex.ObservableEmitter

import java.util.ArrayList
import java.util.HashMap

object FirebaseRepository {
    private val map = HashMap<String, ValueEventListener>()

    fun getMap(): HashMap<String, ValueEventListener> {
        return map
    }

    fun observe(path: String, firebaseAppName: String? = null): Observable<DataSnapshot> {
        // Runs when observe is called, not when the Observable is subscribed.
        remove(path, firebaseAppName)
        return Observable.create { emitter: ObservableEmitter<DataSnapshot> ->
            val ref = getRef(getDatabase(firebaseAppName), path)
            // Each subscription adds its own listener, which delivers every value change and ends
            // the stream with an error if the read is cancelled.
            val eventListener: ValueEventListener = ref.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    emitter.onNext(dataSnapshot)
                }

                override fun onCancelled(error: DatabaseError) {
                    emitter.onError(error.toException())
                }
            })
            // A later subscription on the same path overwrites this entry.
            getMap()[path] = eventListener
            emitter.setCancellable {
                ref.removeEventListener(eventListener)
                // The identity check prevents disposing an older subscription from removing a
                // newer subscription's listener for the same path.
                if (getMap()[path] === eventListener) getMap().remove(path)
            }
        }
    }

    private fun getDatabase(firebaseAppName: String?): FirebaseDatabase {
        return if (firebaseAppName != null) FirebaseDatabase.getInstance(FirebaseApp.getInstance(firebaseAppName)) else FirebaseDatabase.getInstance()
    }

    private fun getRef(database: FirebaseDatabase, path: String): DatabaseReference {
        var ref: DatabaseReference = database.getReference() // รูท node
        // Splitting "/a//b/" gives "", "a", "", "b" once the trailing empty piece is dropped. The
        // loop skips the empty pieces, so the reference points to a/b.
        val clean_path = path.split("/".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (node in clean_path) {
            if (node.isEmpty()) continue
            ref = ref.child(node)
        }
        return ref
    }

    fun remove(path: String, firebaseAppName: String? = null) {
        val eventListener = getMap()[path]
        // The lookup uses the exact path string used in observe. The reference is built with
        // child(path) and not with getRef.
        if (eventListener != null) getDatabase(firebaseAppName).getReference().child(path).removeEventListener(eventListener)
        getMap().remove(path)
        return
    }

    fun removeByNode(path: String, firebaseAppName: String? = null) {
        val listener = ArrayList<String>()
        // Plain prefix match: "match" selects "match/1" and also "matchday". Keys are copied first
        // because remove changes the map, and changing it during this loop would throw
        // ConcurrentModificationException.
        for (key in getMap().keys) if (key.startsWith(path)) listener.add(key)
        for (key in listener) {
            remove(key, firebaseAppName)
        }
    }
}
