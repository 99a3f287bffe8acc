/*
 * Captures the team entity type as a Gson type token.
 */
package com.peltebex.truetv.repository

import com.google.gson.reflect.TypeToken
import com.peltebex.truetv.FrontEndApi.Model.Football.FootballTeamEntity

class FootballTeamTypeToken : TypeToken<FootballTeamEntity>()
