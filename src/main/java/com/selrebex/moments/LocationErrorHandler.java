package com.selrebex.moments;

/**
 * Class that abstracts the control of positioning error events.
 *
 * @param <CTX> type of object that represents the owner of this listener/callback
 * @see com.selrebex.moments.Moments#setLocationErrorHandler(LocationErrorHandler)
 */
public interface LocationErrorHandler<CTX> {
    /**
     * Method invoked when one of the several types of location errors occur.
     *
     * @param context   context of the owner of this event handler.
     * @param errorType Type of error that occured preventing positioning
     * @return {@code true} the error was handled by this class and requires no further action.<br>{@code false} the error indicates a library defect or platform failure that should be reported.
     * @see LocationError
     */
    boolean handleLocationError(CTX context, LocationError errorType);
}
