/*
 * Builds the Retrofit service interfaces the app uses to reach its HTTP back ends. One lazily
 * built OkHttpClient is shared by four fixed-host services, each created on first access with Gson
 * conversion and an RxJava2 call adapter. It has 20-second read and connect timeouts, the platform
 * default hostname verifier and SSL socket factory, and body logging in debug mode. getApiMService
 * instead builds a new client and Retrofit instance on every call. It takes the base URL and token
 * from the endpoint repository and picks XML or JSON conversion from the request type.
 */
package com.peltebex.truetv.ApiRequest

import com.peltebex.truetv.ApiRequest.Service.ApiMService
import com.peltebex.truetv.ApiRequest.Service.CheckCountryService
import com.peltebex.truetv.ApiRequest.Service.TimeService
import com.peltebex.truetv.ApiRequest.Service.TrueTvCCUService
import com.peltebex.truetv.ApiRequest.Service.TrueVideoService
import com.peltebex.truetv.Application.CoreApplication
import com.peltebex.truetv.Model.EndPointEntity
import com.peltebex.truetv.repository.EndPointRepository
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.simplexml.SimpleXmlConverterFactory

object RequestClient {
    private const val TIMEOUT = 20L
    /**
     * A single Gson converter, built from the application's Gson instance, is reused by every JSON
     * service here.
     */
    private val gsonConverter = GsonConverterFactory.create(CoreApplication.getGson())
    private val xmlConverter = SimpleXmlConverterFactory.create()


    /**
     * Created on first access and then reused by the trueVideo, time, country and CCU services, so
     * they share one connection pool.
     */
    internal val client: OkHttpClient by lazy {
        val b = OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)

                // If any step here throws, the exception is printed and the client is built with
                // whatever was set before the throw; OkHttp's own defaults cover the rest.
                try {

                    b.hostnameVerifier(getHostnameVerifier())

                    val sslContext = SSLContext.getDefault()

                    val sslSocketFactory = sslContext.socketFactory

                    b.sslSocketFactory(sslSocketFactory)
                }catch (e:Exception){
                    e.printStackTrace()
                }

                // BODY level logs full headers and payloads, so the interceptor is attached only
                // in debug mode.
                if (CoreApplication.isDebugMode()) {
                    val logging = HttpLoggingInterceptor()
                    logging.setLevel(HttpLoggingInterceptor.Level.BODY)

                    b.addInterceptor(logging)
                }

                 b.build()
    }

    val trueVideoService: TrueVideoService by lazy {
        val retrofit = Retrofit.Builder()
                .baseUrl(TrueVideoService.BASE_URL)
                .client(client)
                .addConverterFactory(gsonConverter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        retrofit.create(TrueVideoService::class.java)
    }

     val timeService: TimeService by lazy {
         val retrofit = Retrofit.Builder()
                 .baseUrl(System.getProperty("truetv.host.time", "https://services.streaming.example/"))
                 .client(client)
                 .addConverterFactory(gsonConverter)
                 .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                 .build()

         retrofit.create(TimeService::class.java)
     }

    val checkCountryService: CheckCountryService by lazy {
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("truetv.host.geo", "https://geo.streaming.example/"))
                .client(client)
                .addConverterFactory(gsonConverter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        retrofit.create(CheckCountryService::class.java)
    }

    val ccuService: TrueTvCCUService by lazy {
        val retrofit = Retrofit.Builder()
                .baseUrl(System.getProperty("truetv.host.ccu", "https://ccu.streaming.example/"))
                .client(client)
                .addConverterFactory(gsonConverter)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()

        retrofit.create(TrueTvCCUService::class.java)
    }

    internal fun getHostnameVerifier(): HostnameVerifier {
        return HttpsURLConnection.getDefaultHostnameVerifier()
    }

    /**
     * The string becomes the content-type header in getApiMService; a null type would skip that
     * header.
     */
    enum class RequestType(val type: String?){
        JSON("application/json"),
        XML("application/xml")
    }

    /**
     * No services are cached: each call yields a separate OkHttpClient with its own interceptors
     * and pool, so callers should keep the returned service rather than call this per request.
     */
    fun getApiMService(key: String? = null, requestType: RequestType = RequestType.JSON): ApiMService {

        val endPointEntity = getApiMServiceEndPoint(key)

        val clientBuilder = OkHttpClient.Builder()
                .readTimeout(TIMEOUT, TimeUnit.SECONDS)
                .connectTimeout(TIMEOUT, TimeUnit.SECONDS)
                .addInterceptor {chain:Interceptor.Chain ->

                    val requestBuilder = chain.request().newBuilder()
                    // addHeader appends rather than replaces, so a content-type already on the
                    // request would be sent twice.
                    requestType.type?.let {
                        requestBuilder.addHeader("content-type", it)
                    }
                    // The token is read from the endpoint entity fetched when this service was
                    // built.
                    requestBuilder.addHeader("Authorization", endPointEntity.token)

                    chain.proceed(requestBuilder.build())
                }


        try {
            clientBuilder.hostnameVerifier(getHostnameVerifier())

            val sslContext = SSLContext.getDefault()

            val sslSocketFactory = sslContext.socketFactory

            clientBuilder.sslSocketFactory(sslSocketFactory)

        }catch (e:Exception){
            e.printStackTrace()
        }



        // The interceptor is always created but only added in debug mode below.
        val logging = HttpLoggingInterceptor()
        logging.setLevel(HttpLoggingInterceptor.Level.BODY)

        if (CoreApplication.isDebugMode()) {
            clientBuilder.addInterceptor(logging)
        }

        val retrofitBuilder = Retrofit.Builder()
                .baseUrl(endPointEntity.baseUrl)
                .client(clientBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())

        // Only XML selects the SimpleXML converter; JSON, and any other type, falls back to Gson.
        if (requestType == RequestType.XML){
            retrofitBuilder.addConverterFactory(xmlConverter)
        }else{
            retrofitBuilder.addConverterFactory(gsonConverter)
        }

        val retrofit = retrofitBuilder.build()

        return retrofit.create(ApiMService::class.java)


    }

    /**
     * The key is first mapped to a service name, and that name is then resolved to its endpoint
     * entity.
     */
    private fun getApiMServiceEndPoint(key: String?): EndPointEntity {
        return EndPointRepository.getEndPoint(EndPointRepository.getService(key))
    }


    private fun decodeUrlEndPoint(url: String): Array<String> {
        val length = url.length
        val numSlash = length - url.replace("/", "").length
        val arrURL = arrayOf("", "")

        if (numSlash > 2) {
            val lastIndex = url.lastIndexOf("/")
            if (lastIndex != length - 1) {
                //if String ending with "?"
                var mUrl = if (url.lastIndexOf("?") == length - 1) {
                    url.take(length - 1)
                } else {
                    url
                }

                val index = mUrl.lastIndexOf("/") + 1
                arrURL[0] = mUrl.take(index)
                arrURL[1] = mUrl.drop(index)
                return arrURL
            }
        }

        if (!(numSlash > 2 && url.lastIndexOf("/") == length - 1)) {
            if (numSlash == 2) {
                arrURL[0] = "$url/"
            } else {
                arrURL[0] = url
            }
        } else {
            arrURL[0] = url
        }

        return arrURL
    }

}
