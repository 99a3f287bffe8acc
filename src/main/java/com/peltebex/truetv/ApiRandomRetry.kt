/*
 * Runs a request after a random delay and retries it with delays that grow with each round.
 * request posts onReady(round) to a Handler. A subclass calls retry on failure: onRetry reports
 * the round, then round rises and request runs again, until round reaches maxRound. onRetry then
 * gets isEnd true and round resets to 0.
 */
package com.peltebex.truetv

import android.os.Handler
import java.util.Random

abstract class ApiRandomRetry(requestNow: Boolean) {
    private var round: Int = 0
    private val handler: Handler = Handler()
    private val runnable: Runnable = object : Runnable {
        override fun run() {
            onReady(round)
        }
    }
    private val maxRound = 3
    private val delayFactor = 5

    init {
        if (requestNow) request()
    }

    fun request() {
        // Drops any pending run, so repeated calls keep only one scheduled onReady.
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, randomDelay())
    }

    abstract fun onReady(round: Int)

    fun retry() {
        retry("")
    }

    fun retry(errorMessage: String) {
        // onRetry sees the round before it is incremented.
        val isEnd = round >= maxRound
        onRetry(errorMessage, round, maxRound, isEnd)
        if (isEnd) {
            round = 0
        }
        else {
            round++
            request()
        }
    }

    abstract fun onRetry(
        errorMessage: String,
        round: Int,
        maxRound: Int,
        isEnd: Boolean
    )

    // Random delay in milliseconds, in a window that moves up with the round
    private fun randomDelay(): Long {
        val generator = Random()
        // Traced values: round 0 gives min -5, so the delay is 0; round 1 gives 1–4 s; round 2
        // gives 5–9 s; round 3 gives 10–14 s.
        var min = if (round == 1) 1 else delayFactor * (round - 1)
        if (min < 0) {
            min = 0
            return min.toLong()
        }
        return (generator.nextInt(delayFactor * round - min) + min).toLong() * 1000
    }
}
