/*
 * Defines the view and presenter interfaces for a football results-and-fixtures pager. The view
 * supplies its ShelfRootEntity and shows match lists, loading state and reminder snackbars. The
 * presenter provides styling such as colors, logo, league name and background URLs, and handles
 * card clicks, reminders, page changes, refreshes and analytics screen names.
 */
package com.peltebex.truetv.presenter.contract

import com.peltebex.truetv.Adapter.Shelf.Model.ShelfRootEntity
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballMatchEntity
import com.peltebex.truetv.Model.DataTransfer.FootballMatchEnvelope
import java.util.ArrayList

class FootballResultAndFixtureContract {
    interface ViewContract {
        fun onRequestShowSnackBar(isReminderAdded: Boolean)
        fun onRequestUpdateUi(position: Int)
        fun onRequestUpdateMatchResult(response: ArrayList<FootballMatchEntity>?)
        fun onRequestUpdateMatchFixture(response: ArrayList<FootballMatchEntity>?)
        fun onRequestHideLoading()
        /**
         * Here the presenter pulls its source entity from the view; the result is nullable, so the
         * presenter must allow for a missing envelope.
         */
        fun onRequestEnvelopeData(): ShelfRootEntity?
        fun onRequestOpenFootballMatchPlayer(footballMatchEnvelope: FootballMatchEnvelope)
    }

    interface PresenterContract {
        /**
         * The nullable getters let the view fall back when the entity has no background, logo or
         * name.
         */
        fun getSharedBg(): ArrayList<String>?
        fun getColor(): Int
        fun getColorTab(): Int
        fun getLogo(): String?
        fun getLeagueName(): String?
        fun onCardClicked(footballMatchEntity: FootballMatchEntity)
        /**
         * The position is passed with the match so the view can update that row via
         * onRequestUpdateUi.
         */
        fun onReminderTrigger(footballMatchEntity: FootballMatchEntity, position: Int)
        fun onPagerChanged(position: Int)
        /**
         * The default of null applies to calls made through this interface, and overriding
         * implementations cannot declare their own default. A null value is a third state besides
         * result mode and fixture mode.
         */
        fun onRefreshTrigger(isResultMode: Boolean? = null)
        fun onRequestSendGaScreenName(position: Int)
    }
}
