package com.selrebex.moments;

import com.selrebex.moments.model.TrailNode;

/**
 * Callback invoked once results from all the sensors have been obtained.
 */
public interface AllSensorsCheckedIn {

    /**
     * @param trailNode the trail node built from the sensor results
     */
    void sensorResultsObtained(final TrailNode trailNode);

}
