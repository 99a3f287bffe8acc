package com.peltebex.truetv.ApiRequest.Model.Receive

import com.peltebex.truetv.Model.CoreModel

/**
 * Adds no fields to CoreModel; the type alone marks the like response.
 */
class SendLikeReceiveApiModel : CoreModel()
