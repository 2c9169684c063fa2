package com.obvilia.zengatv.rabbitMq;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.rabbitmq.client.Channel;
import com.rabbitmq.client.Connection;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.MessageProperties;
import com.obvilia.zengatv.network.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RabbitMq {

    /**
     * Retrofit requires a base URL that ends in '/'.
     */
    static String BASE_URL = "https://streamco-config.example/";
    static String mqHost;
    static String userName;
    static String password;
    static String virtualHost;

    /**
     * Fetches broker settings over HTTP, stores them in the static fields, and only then starts
     * Subscribe to publish pojoJson. If the call fails or the response has no body, a toast is
     * shown and nothing is published; Subscribe shows the same toast if the publish fails.
     */
    public static void getRabitMqJson(final Context context, final String pojoJson){

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(BASE_URL)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        ApiInterface api = retrofit.create(ApiInterface.class);

        Call<JSONResponse> call = api.getJSON();

        call.enqueue(new Callback<JSONResponse>() {
            @Override
            public void onResponse(Call<JSONResponse> call, Response<JSONResponse> response) {

                JSONResponse jsonResponse = response.body();
                // An unsuccessful HTTP response carries no body
                if (jsonResponse == null) {
                    Toast.makeText(context, "Connection Error....Please try again!", Toast.LENGTH_LONG).show();
                    return;
                }
                // Subscribe reads these statics on its worker thread, so they must be set before
                // execute() is called.
                mqHost = jsonResponse.getMqHost();
                userName = jsonResponse.getUserName();
                password = jsonResponse.getPassword();
                virtualHost = jsonResponse.getVirtualHost();

                RabbitMq.Subscribe subscribe = new RabbitMq.Subscribe(context, pojoJson);
                subscribe.execute();

            }

            @Override
            public void onFailure(Call<JSONResponse> call, Throwable t) {
                Toast.makeText(context, "Connection Error....Please try again!", Toast.LENGTH_LONG).show();
            }
        });


    }

    static class Subscribe extends AsyncTask<String, Void, String> {

        private Context context;
        private String pojoJson;

        /**
         * The context is kept for the toast shown when the message cannot be sent.
         */
        public Subscribe(Context context, String pojoJson) {
            this.context = context;
            this.pojoJson = pojoJson;
        }

        @Override
        protected String doInBackground(String... params) {
            Connection connection = null;
            try {
                ConnectionFactory factory = new ConnectionFactory();
                // Without recovery, a dropped connection is not reopened, and the publish fails
                // into the catch.
                factory.setAutomaticRecoveryEnabled(false);

                factory.setHost(mqHost);
                factory.setUsername(userName);
                factory.setPassword(password);
                factory.setVirtualHost(virtualHost);

                connection = factory.newConnection();
                Channel channel = connection.createChannel();

                // creating a queue if not exist in RabbitMQ, if exist it will use the existing one.

                channel.queueDeclare("zengatv-android-testing", true, false, false, null);

                // The empty exchange name routes straight to the queue of the same name.
                // PERSISTENT_TEXT_PLAIN asks the broker to keep the message on disk, to match the
                // durable queue.
                channel.basicPublish("", "zengatv-android-testing", MessageProperties.PERSISTENT_TEXT_PLAIN,
                        pojoJson.getBytes());

                channel.close();
                connection.close();
                return pojoJson;
            } catch (Exception e) {
                e.printStackTrace();
                // Closes the connection and its channel, if they were opened.
                if (connection != null) connection.abort();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            if (result == null) {
                Toast.makeText(context, "Connection Error....Please try again!", Toast.LENGTH_LONG).show();
                return;
            }
            Log.d("Status", "Message sent");
        }
    }
}
