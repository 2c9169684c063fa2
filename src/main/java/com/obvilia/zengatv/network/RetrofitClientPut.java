/*
 * Shared Retrofit instance for Constants.PUT_URL, built once on class load, with Gson turning JSON
 * bodies into models.
 */
package com.obvilia.zengatv.network;

import com.obvilia.zengatv.utils.Constants;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClientPut {

    public static final Retrofit retrofit = new Retrofit.Builder()
            .baseUrl(Constants.PUT_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build();
}
