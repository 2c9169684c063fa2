package com.obvilia.zengatv;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.GetResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeoutException;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import replacement.ReplacementServer;

/** Starts the replacement server (stubs/) and waits for the app's network callbacks. */
public final class TestSupport {

    private TestSupport() {
    }

    /** The running replacement server, with its data as seeded. */
    public static ReplacementServer server() {
        // Lets the requests of the previous test end before the data and the request log are reset.
        settle(300);
        try {
            ReplacementServer server = ReplacementServer.start();
            server.reset();
            return server;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper until done holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Lets the main looper run for the given time, for work that has nothing to wait on. */
    public static void settle(long millis) {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** The next activity that was started, or null. */
    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's preferences file, as SavePref writes it. */
    public static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("IMH", Context.MODE_PRIVATE);
    }

    /** The queue that rabbitMq/RabbitMq.java publishes to. */
    private static final String QUEUE = "zengatv-android-testing";

    /**
     * A channel to this machine's RabbitMQ broker with the app's queue declared and emptied; close
     * its connection when done. Needs the broker on localhost:5672.
     */
    public static Channel emptiedQueue() throws IOException, TimeoutException {
        ConnectionFactory factory = new ConnectionFactory();
        factory.setHost("localhost");
        Channel channel = factory.newConnection().createChannel();
        channel.queueDeclare(QUEUE, true, false, false, null);
        channel.queuePurge(QUEUE);
        return channel;
    }

    /** Waits for the next message on the app's queue and reads it as JSON. */
    public static JsonObject published(Channel channel) {
        GetResponse[] got = new GetResponse[1];
        waitFor(() -> {
            try {
                return (got[0] = channel.basicGet(QUEUE, true)) != null;
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
        return new Gson().fromJson(new String(got[0].getBody(), StandardCharsets.UTF_8), JsonObject.class);
    }
}
