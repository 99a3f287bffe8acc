/*
 * Signals that a view is ready, handing over the schedule item it shows.
 */
package com.peltebex.truetv.Player.Interface;

import com.peltebex.truetv.Model.TitleGetSchedule.ItemScheduleEntity;

public interface OnViewReadyListener {

    void onViewReadyListener(ItemScheduleEntity itemSchedule);
}
