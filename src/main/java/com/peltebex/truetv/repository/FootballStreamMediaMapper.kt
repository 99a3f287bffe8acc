/*
 * Turns a stream response into a media entity that holds the license and stream URLs. It returns
 * null when data or stream is missing. That null return leaves apply directly from inside the
 * inline lambda.
 */
package com.peltebex.truetv.repository

import com.normezo.tvsstreaming.Util.MediaEntity
import com.peltebex.truetv.ApiRequest.Model.Receive.FootballStreamReceiveApiModel
import io.reactivex.functions.Function

object FootballStreamMediaMapper : Function<FootballStreamReceiveApiModel, MediaEntity?> {

    override fun apply(it: FootballStreamReceiveApiModel): MediaEntity? {
        return MediaEntity().apply {
            it.data?.stream?.let {
                license_url = it.streamLicense
                stream_url = it.streamUrl
            } ?: return null
        }
    }

}
