/*
 * Builds one Retrofit instance over an OkHttp client whose interceptor adds JSON content type, a
 * client tag and the stored token to every request. The API service interfaces are created from
 * that Retrofit lazily, on first read. Callers pass a suspend request to callApi, which hands the
 * Response to decodeNetworkResponse to map status codes to Resource.Success or Resource.Error. For
 * 500 and 400, decodeError parses the server's error body with the same Retrofit converters.
 * Responses with 401 or 403 also post a session-expired message on the default EventBus.
 */
package com.rallalix.network

import com.android.example.github.util.LiveDataCallAdapterFactory
import com.rallalix.msgeventbus.EventBusMessage
import com.rallalix.preferences.PreferencesManager
import com.rallalix.utils.BASE_URL
import com.rallalix.utils.ErrorObject
import com.rallalix.utils.Resource
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.greenrobot.eventbus.EventBus
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException

const val TOKEN = "zegotoken"
const val AUTH = "Authorization"

object NetworkManager {

    val instance = this

    /**
     * The token is read from PreferencesManager inside each interception, not once when the client
     * is built.
     */
    private val authInterceptor = Interceptor { chain ->
        var request = chain.request()

        val requestBuilder = with(request.newBuilder()) {
            header("Content-Type", "application/json")
            header("x-client", "rider-android")
            header(AUTH, "Bearer: " + PreferencesManager.instance.readToken())
            header(TOKEN, PreferencesManager.instance.readToken())
        }

        // The request is rebuilt with its original method and body, so only the headers change.
        val response = chain.proceed(requestBuilder.method(request.method, request.body).build())
        response
    }

    /**
     * Lazy blocks run only when a service is first read, which is after retrofit below has been
     * set.
     */
    val confApiService by lazy {
        createApiService(ConfApiService::class.java)
    }
    val userApiService by lazy {
        createApiService(UserApiService::class.java)
    }
    val locationApiService: LocationApiService by lazy {
        createApiService(LocationApiService::class.java)
    }
    val cardsApiService: CardsApiService by lazy {
        createApiService(CardsApiService::class.java)
    }
    val promoApiService: PromoApiService by lazy {
        createApiService(PromoApiService::class.java)
    }
    val rideApiService: RideApiService by lazy {
        createApiService(RideApiService::class.java)
    }
    val bookingApiService: BookingApiService by lazy {
        createApiService(BookingApiService::class.java)
    }
    val addressApiService: AddressApiService by lazy {
        createApiService(AddressApiService::class.java)
    }

    /**
     * This is built during object initialization, and createClient reads authInterceptor. That
     * property must stay declared above this one, or it is not yet initialized when the client is
     * built.
     */
    val retrofit: Retrofit = Retrofit.Builder()
        .client(createClient())
        .baseUrl(BASE_URL)
        .addConverterFactory(GsonConverterFactory.create())
        .addCallAdapterFactory(LiveDataCallAdapterFactory())
        .build()

    /**
     * Connect and read each time out after 30 seconds.
     */
    fun createClient(): OkHttpClient {
        return with(OkHttpClient().newBuilder()) {
            connectTimeout(30, TimeUnit.SECONDS)
            readTimeout(30, TimeUnit.SECONDS)
            addInterceptor(authInterceptor)
            build()
        }
    }

    /**
     * A success with a null body throws NullPointerException, which callApi turns into an error
     * resource.
     */
    fun <T : Any> decodeNetworkResponse(response: Response<T>): Resource<T> {
        return when {
            response.isSuccessful -> with(response) {
                body()?.let {
                    Resource.Success(it)
                } ?: throw NullPointerException()
            }
            // Codes 500 and 400 parse the error JSON the server sent, while 503 and 404 use fixed
            // errors.
            response.code() == 500 -> {
                val error = decodeError(response)
                Resource.Error(error = error)
            }
            response.code() == 503 -> {
                val error = ErrorObject.create503Error()
                Resource.Error(error = error)
            }
            response.code() == 404 -> {
                val error = ErrorObject.create404Error()
                Resource.Error(error = error)
            }
            response.code() == 400 -> {
                val error = decodeError(response)
                Resource.Error(error = error)
            }
            // Codes 403 and 401 both notify listeners through EventBus and return the same error.
            response.code() == 403 -> {
                EventBus.getDefault()
                    .post(EventBusMessage.showSessionExpiredDialog)
                val error = ErrorObject.createLoggedInFromOtherDevices()
                Resource.Error(error = error)
            }
            response.code() == 401 -> {
                EventBus.getDefault()
                    .post(EventBusMessage.showSessionExpiredDialog)
                val error = ErrorObject.createLoggedInFromOtherDevices()
                Resource.Error(error = error)
            }
            else -> {

                // For any other code, the raw error body becomes the message. For example, 502
                // with body "bad gateway" gives ErrorObject(502, "bad gateway"). A missing body
                // gives an empty message, and a failure while reading gives "Error code 502".
                return try {
                    val code = response.code()
                    val message = response.errorBody()?.string() ?: ""
                    val error = ErrorObject(code, message)
                    Resource.Error(error = error)
                } catch (e: Exception) {
                    e.printStackTrace()
                    val error = ErrorObject(response.code(), "Error code " + response.code())
                    Resource.Error(error = error)
                }

            }
        }
    }

    /**
     * Retrofit supplies the converter its factories provide for ErrorObject, here Gson. A missing
     * body or unparseable JSON is logged and replaced by the default error, but a null result from
     * the converter still throws.
     */
    fun <T : Any> decodeError(response: Response<T>): ErrorObject {
        val converter = retrofit.responseBodyConverter<ErrorObject>(
            ErrorObject::class.java,
            arrayOfNulls(0)
        )
        return try {
            converter.convert(
                response.errorBody() ?: throw NullPointerException()
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ErrorObject.createDefaultError()
        } ?: throw NullPointerException()
    }

    fun <T> createApiService(c: Class<T>): T = retrofit.create(c)

    /**
     * Exceptions from the request, such as timeouts, become an error resource, built from the
     * cause when one exists; a cancellation goes on to the caller.
     */
    suspend fun <T : Any> callApi(request: suspend () -> Response<T>?): Resource<T> {
        return try {
            // A null response is forced by !! into a NullPointerException, which the catch below
            // turns into an error resource.
            decodeNetworkResponse(request()!!)
        } catch (t: Exception) {
            if (t is CancellationException) throw t
            // An exception with a cause is wrapped from that cause. Otherwise its localized
            // message, if present, becomes the default error's text.
            val error = if (t.cause != null) {
                ErrorObject(t.cause ?: throw NullPointerException())
            } else {
                t.localizedMessage?.let { ErrorObject.createDefaultError(it) } ?: ErrorObject.createDefaultError()
            }
            Resource.Error(error = error)
        }
    }
}
