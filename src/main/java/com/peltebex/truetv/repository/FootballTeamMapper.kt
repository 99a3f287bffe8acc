/*
 * Maps a team response to one team entity per team. The id and avatar come from the team, and the
 * names and initials come from its info block, which stay null if info is missing. A null data
 * list gives an empty list.
 */
package com.peltebex.truetv.repository

import com.peltebex.truetv.ApiRequest.Model.Receive.FootballTeamReceiveApiModel
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity
import io.reactivex.functions.Function

object FootballTeamMapper : Function<FootballTeamReceiveApiModel, ArrayList<FootballTeamEntity>> {

    override fun apply(response: FootballTeamReceiveApiModel): ArrayList<FootballTeamEntity> {
        val collection = ArrayList<FootballTeamEntity>()
        response.data?.let {
            for (team in it) {
                collection.add(
                    FootballTeamEntity(team.teamId, team.info?.nameEn, team.info?.nameTh, team.teamAvatar, team.info?.initialsName)
                )
            }
        }
        return collection
    }

}
