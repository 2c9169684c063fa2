/*
 * Turns a failed Retrofit response's error body into an APIError, using the converter of the
 * shared RetrofitClient.retrofit instance.
 */
package com.obvilia.zengatv.network;

import com.obvilia.zengatv.models.APIError;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;

public class ErrorUtils {

    public static APIError parseError(Response<?> response) {
        Converter<ResponseBody, APIError> converter =
                RetrofitClient.retrofit
                .responseBodyConverter(APIError.class, new Annotation[0]);

        APIError error;

        // If reading the body throws IOException, a fresh APIError is returned, with status 0 and
        // the fixed unknown-error message.
        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            return new APIError();
        }

        return error;
    }
}
