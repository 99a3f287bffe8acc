/*
 * Shows one football round's score list for a league. It shows a spinner and fetches the league's
 * teams on an IO thread, handling the result on the main thread. Teams with an id go into a map
 * shared through the companion object, and only then are the list adapter built and the round
 * scores requested. The score response fills the adapter, shows or hides the winner icon and
 * detail label, and writes the last-update time. The spinner is hidden on each outcome of either
 * request.
 */
package com.peltebex.truetv.Football.Adapter

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.peltebex.truetv.Content.LiveTvContentLibrary
import com.peltebex.truetv.Core.CoreFragment
import com.peltebex.truetv.CustomResources.ProgressBarPlus
import com.peltebex.truetv.CustomResources.TextViewPlus
import com.peltebex.truetv.Data.DataManager
import com.peltebex.truetv.FrontEndApi.Converter.FootballFrontEndApi
import com.peltebex.truetv.FrontEndApi.Interface.CallbackPlus
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity
import com.peltebex.truetv.HelperPlus.TimePlus
import com.peltebex.truetv.Model.Football.FootballRoundEntity
import com.peltebex.truetv.R
import com.peltebex.truetv.extensions.load
import com.peltebex.truetv.provider.FootballProviderImpl
import com.peltebex.truetv.repository.FirebaseRepository
import com.peltebex.truetv.repository.FootballRepository

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class FootballRoundScoreListFragment : CoreFragment() {
    var roundId: String? = null
    var leagueCode: String? = null
    lateinit var scoreListAdapter: RoundScoreListAdapter
    lateinit var v: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both stay null when newInstance got a null roundId, since no arguments bundle is set
        // then.
        roundId = arguments?.getString("ROUND_ID")
        leagueCode = arguments?.getString("LEAGUE_CODE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        v = inflater.inflate(R.layout.fragment_football_round_score, container, false)
        v.findViewById<ProgressBarPlus>(R.id.loading).visibility = View.VISIBLE


        // A failed team request builds no adapter and requests no scores; the spinner is hidden.
        FootballProviderImpl(
                FootballRepository.getInstance(),
                FirebaseRepository,
                LiveTvContentLibrary.instance,
                DataManager.getReminderManager()

        ).requestFootballTeam(leagueCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The map lives in the companion object, so clearing it also drops teams
                    // loaded by any other instance of this fragment.
                    linkedHashMap.clear()
                    // keep only teams that have an id, keyed by that id
                    for (team in it.filter {
                        team -> !team.teamId.isNullOrEmpty()
                    }) {
                        // The filter above leaves only non-empty ids, so the fallback just
                        // satisfies the nullable type; a repeated id keeps the last team with it.
                        linkedHashMap[team.teamId ?: ""] = team
                    }
                    // The adapter must exist before requestScoreList, whose response writes into
                    // the lateinit scoreListAdapter and would throw without it.
                    iniAdapter()
                    requestScoreList()
                }, { v.findViewById<ProgressBarPlus>(R.id.loading).visibility = View.GONE })

        return v
    }

    private fun iniAdapter() {
        scoreListAdapter = RoundScoreListAdapter(context)
        scoreListAdapter.setRecyclerView(v.findViewById(R.id.rycUclScore))
    }

    private fun requestScoreList() {
        // A null roundId is sent as an empty string, while leagueCode is passed as it is, possibly
        // null.
        FootballFrontEndApi.requestFootballScoreRound(leagueCode, roundId
                ?: "", object : CallbackPlus<FootballRoundEntity> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(response: FootballRoundEntity?, vararg extra: Any?) {
                if (response != null) {
                    scoreListAdapter.setData(response)
                    // A final round hides the winner icon and the detail label; otherwise both are
                    // shown and the icon is loaded from getWinnerIcon().
                    if (response.isFinal) {
                        v.findViewById<TextViewPlus>(R.id.tvDetailIcon).visibility = View.GONE
                        v.findViewById<ImageView>(R.id.imgWinIcon).visibility = View.GONE
                    } else {
                        v.findViewById<TextViewPlus>(R.id.tvDetailIcon).visibility = View.VISIBLE
                        v.findViewById<ImageView>(R.id.imgWinIcon).visibility = View.VISIBLE
                        v.findViewById<ImageView>(R.id.imgWinIcon).load(response.getWinnerIcon())
                    }

                    // Turns a year-first time with seconds into a day-first one without seconds;
                    // the day loses its zero padding (d) while the month keeps it (MM).
                    val lastUpdate = TimePlus.changeDateFormat(response.getLastUpdate(),
                            "yyyy-MM-dd HH:mm:ss",
                            "d/MM/yyyy HH:mm")
                    v.findViewById<TextViewPlus>(R.id.tvLastUpdate).text = (context?.resources?.getString(R.string.txt_label_last_update) + " " + lastUpdate)
                    v.findViewById<TextViewPlus>(R.id.tvDetailIcon).text = (context?.resources?.getString(R.string.txt_football_team_pass))
                }
                // Runs whether or not the response was null, so an empty reply still clears the
                // spinner.
                v.findViewById<ProgressBarPlus>(R.id.loading).visibility = View.GONE
            }

            override fun onFailure(errorCode: Int, errorMessage: String?) {
                v.findViewById<ProgressBarPlus>(R.id.loading).visibility = View.GONE
            }
        })
    }

    companion object {
        /**
         * Filled by the team request and shared by every instance of the fragment, so it outlives
         * any single one.
         */
        var linkedHashMap = LinkedHashMap<String, FootballTeamEntity>()

        fun newInstance(leagueCode: String?, roundId: String?): FootballRoundScoreListFragment {
            val fragment = FootballRoundScoreListFragment()
            // Without a roundId no bundle is attached, so the leagueCode is dropped as well.
            if (roundId != null) {
                val args = Bundle()
                args.putString("LEAGUE_CODE", leagueCode)
                args.putString("ROUND_ID", roundId)
                fragment.arguments = args
            }

            return fragment
        }
    }
}
