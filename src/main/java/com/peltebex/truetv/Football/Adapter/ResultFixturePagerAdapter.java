package com.peltebex.truetv.Football.Adapter;

import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity;

/**
 * This class holds only the Event interface and keeps no state.
 */
public class ResultFixturePagerAdapter {

    /**
     * Card events from the result and fixture lists.
     */
    public interface Event {
        /**
         * Both events hand over the list adapter that raised them, together with the card's entity
         * and position.
         */
        void onReminderTrigger(FootballResultFixtureListAdapter adapter, FootballMatchEntity entity, int position);

        void onItemClickListener(FootballResultFixtureListAdapter adapter, FootballMatchEntity entity, int position);
    }
}
