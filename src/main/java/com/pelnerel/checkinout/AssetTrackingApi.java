/*
 * Retrofit interface declaring the HTTP endpoints the app calls: login, app version check,
 * selection data, vehicle history, check-in/out posting, server date-time, AWS configuration and a
 * Firebase custom token. Callers pass the Authorization header value as a plain string on each
 * call. Methods returning ResponseBody leave JSON parsing to the caller, while typed return values
 * are converted by the converter configured on the Retrofit instance.
 */
package com.pelnerel.checkinout;

import com.pelnerel.checkinout.model.DateTimeResponse;
import com.pelnerel.checkinout.model.DosResponse;
import com.pelnerel.checkinout.model.checkinoutresponse.PostDataModel;
import com.pelnerel.checkinout.model.checkinoutresponse.ResponseCheckInOut;
import com.pelnerel.checkinout.model.history.HistoryResponse;
import com.pelnerel.checkinout.model.populateresponse.PopulateResponse;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

/**
 * This interface defines the CheckOut Api for retrofit
 */

public interface AssetTrackingApi {

    /**
     * The raw HashMap is serialized as the request body by the configured converter, so its keys
     * become the JSON field names.
     */
    @POST("v1/Account/Login")
    Call<ResponseBody> login(@Body HashMap login);

    @POST("v1/Account/GetLatestAppVersion")
    Call<ResponseBody> getLatestAppVersion(@Header("Authorization") String AuthToken, @Body HashMap<String, String> version);

    @POST
    Call<PopulateResponse> getPopulateData(@Header("Authorization") String tokenCode, @Url String populateUrl, @Body String[] params);

    @POST
    Call<ResponseBody> submitData(@Header("Authorization") String tokenCode, @Url String submitDataUrl, @Body String[] submitData);

    /**
     * The date and vehicleId strings are substituted into the matching {date} and {vehicleId} path
     * segments.
     */
    @GET("v1/AssetTracking/GetVehicleHistoryDetail/{date}/{vehicleId}")
    Call<HistoryResponse> getVehicleHistoryDetail(@Header("Authorization") String tokenCode, @Path("date") String date, @Path("vehicleId") String vehicleId);

    @GET
    Call<DosResponse> getDosResponse(@Header("Authorization") String tokenCode, @Url String urlToGetDOSResponse);

    @GET("v1/AssetTracking/GetAssetTrackingFirebaseCustomToken")
    Call<ResponseBody> getFirebaseCustomToken(@Header("Authorization") String tokenCode);

    /**
     * The query string is fixed, so this call always requests active entries only.
     */
    @GET("v1/AssetTracking/GetSelectionData?showActiveOnly=true")
    Call<ResponseBody> getSelectionData(@Header("Authorization") String tokenCode);

    @GET("v1/Account/GetAWSConfiguationData")
    Call<ResponseBody> getAwsConfiguration(@Header("Authorization") String tokenCode);

    @POST("v1/AssetTracking/VehicleCheckInOut/")
    Call<ResponseCheckInOut> postVehicleCheckIn(@Header("Authorization") String tokenCode, @Body PostDataModel checkInBody);

    @GET("v1/AssetTracking/GetDateTime")
    Call<DateTimeResponse> getDateTime(@Header("Authorization") String tokenCode);

}
