/*
 * Sends address-related requests to the address API service, one suspend function per endpoint: a
 * user's saved addresses, place predictions, geocoding, posting an address and ride-address
 * predictions. Each function passes its service call as a lambda to network.callApi, which is
 * inherited from BaseRepository, and returns the Resource it produces. No state is kept between
 * calls.
 */
package com.rallalix.repository

import com.rallalix.model.Address
import com.rallalix.model.GooglePlaceResponse
import com.rallalix.network.Response.GeoCodeResponse
import com.rallalix.network.request.GeoCodeRequest
import com.rallalix.network.request.GoogleRequest
import com.rallalix.utils.Resource

/* ALll networking requests related to address will be managed by this repository */

class AddressRepository():BaseRepository()
{

/*---------------------------- Fetch user addresses ---------------------------------------------*/


   suspend fun getUserAddress(uid:Int):Resource<List<Address>> {

          // The uid goes to the service unchanged, and neither dbRoom nor pref is read here, so
          // every call reaches the network.
          return network.callApi { network.addressApiService.getUserAddress(uid) }
    }

/*------------------------------ Auto searching Address -----------------------------------------*/

    suspend fun getPredictionsFor(req: GoogleRequest):Resource<GooglePlaceResponse> {

        return network.callApi { network.addressApiService.postForPrediction(req) }
    }

/*------------------------------ Getting actual address --------------------------------------------------*/

      suspend fun geocodeAddress(req: GeoCodeRequest) :Resource< GeoCodeResponse>
    {
      // The result is typed as GeoCodeResponse from the network response package, not as the
      // Address model.
      return network.callApi { network.addressApiService.postForGeocode(req) }
    }

  /*-------------------------- For Posting address to Server -----------------------------------------------------------------*/

    suspend fun postAddress(req: Address) :Resource<Address>
    {
        // The request body and the result share the Address type; the returned value comes from
        // the service response, not from req.
        return network.callApi { network.addressApiService.postAddress(req) }
    }

    /**
     * Takes the same GoogleRequest as getPredictionsFor but calls a different endpoint and yields
     * a list of Address instead of a GooglePlaceResponse.
     */
    suspend fun getPredictionsForRide(req: GoogleRequest):Resource<List<Address>> {

        return network.callApi { network.addressApiService.postForPredictionRideAddress(req) }
    }
}
