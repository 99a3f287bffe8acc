/*
 * Captures the match events entity type as a Gson type token for reflective deserialization.
 */
package com.peltebex.truetv.repository

import com.google.gson.reflect.TypeToken
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballMatchDetailReceiveApiModel

class FootballMatchEventsTypeToken : TypeToken<FootballMatchDetailReceiveApiModel.DataEntity.EventsEntity>()
