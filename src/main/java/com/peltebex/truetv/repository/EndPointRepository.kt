/*
 * Holds two process-wide lookup tables. The first maps a service key to its base URL and token.
 * The second maps a local service name to the remote service name that should serve it. Both
 * getters never return null: unknown keys fall back to the default service name or to an endpoint
 * built from a string resource. Callers are expected to fill the endpoint table with setEndPoint
 * before relying on getEndPoint for a real key.
 */
package com.peltebex.truetv.repository

import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.EndPointEntity
import com.peltebex.truetv.R

import java.util.HashMap

object EndPointRepository {
    /**
     * Fallback key for both getters, and the same value as SERVICE_NAME_DMP_API_1.
     */
    const val SERVICE_NAME_DEFAULT = "dmpapi"

    const val SERVICE_NAME_DMPSS_TV_ANY_WHERE = "dmpss-tvanywhere"
    const val SERVICE_NAME_DMPSS_PROMOCODE = "dmpss-promocode"
    const val SERVICE_NAME_DMPSS_ORDERS = "dmpss-orders"
    const val SERVICE_NAME_DMPSS_PRODUCT = "dmpss-product"

    const val SERVICE_NAME_PK_SCCMIXER = "pk-sccmixer"
    const val SERVICE_NAME_ICE_USAGEMETER = "ice-usagemeter"
    const val SERVICE_NAME_CMS_FN_CONTENT = "cms-fncontent"
    const val SERVICE_NAME_CMS_FN_CONTENTDETAIL = "cms-fncontentdetail"
    const val SERVICE_NAME_STREAMING = "pk-streamer"

    const val SERVICE_NAME_CMS_FN_LIKE = "cms-fnlike"
    const val SERVICE_NAME_CMS_FN_COUNTER = "cms-fncounter"
    const val SERVICE_NAME_CMS_FN_EPG = "cms-fnepg"
    const val SERVICE_NAME_CMS_FN_SEARCH = "cms-fnsearch"
    const val SERVICE_NAME_CMS_FN_SHELF = "cms-fnshelf"


    const val SERVICE_NAME_DMPSS_TRUETV = "dmpss-truetv"
    const val SERVICE_NAME_TRUEYOUCORE_GETPOINT = "trueyoucore-getpoint"
    const val SERVICE_NAME_FINGERPRINT = "fingerprint"

    const val SERVICE_NAME_DMP_API_1 = "dmpapi"
    const val SERVICE_NAME_DMP_API_2 = "dmpapi2"
    const val SERVICE_NAME_ICE_ENTITLEMENT = "ice-entitlement"

    /**
     * Service key to endpoint, filled only through setEndPoint.
     */
    private val mapEndPoint = HashMap<String, EndPointEntity>()
    /**
     * Local service name to remote service name. It starts with a single entry from init.
     */
    private val mapService = HashMap<String, String>()

    init {
        // Routes fingerprint calls to "dmpapi2" before any caller has configured services.
        setService(SERVICE_NAME_FINGERPRINT, SERVICE_NAME_DMP_API_2)
    }

    fun setEndPoint(key: String?, baseUrl: String?, token: String?) {
        // If any argument is null, the call is ignored and any existing entry for the key is kept.
        if (key == null || baseUrl == null || token == null) return
        mapEndPoint[key] = EndPointEntity(baseUrl = baseUrl, token = token)
    }

    fun getEndPoint(key: String? = SERVICE_NAME_DEFAULT): EndPointEntity {

        // A null key means "dmpapi". For a key with no entry, such as "pk-streamer" before
        // setEndPoint runs, a new entity is built on each call, using the subscription base URL
        // resource and an empty token. That fallback is not stored, and it needs CoreApplication's
        // context to be available.
        return mapEndPoint[key ?: SERVICE_NAME_DEFAULT] ?: EndPointEntity(
            baseUrl = CoreApplication.getCoreContext().resources
                .getString(R.string.subscription_base_url),
            token = ""
        )
    }

    fun setService(serviceLocalName: String?, serviceName: String?) {
        if (serviceLocalName == null) return
        // A null remote name is stored as "dmpapi", so it still resolves to the default.
        mapService[serviceLocalName] = serviceName ?: SERVICE_NAME_DEFAULT
    }

    fun getService(serviceLocalName: String?): String {
        // A null or unregistered local name gives "dmpapi".
        return mapService[serviceLocalName] ?: SERVICE_NAME_DEFAULT
    }
}
