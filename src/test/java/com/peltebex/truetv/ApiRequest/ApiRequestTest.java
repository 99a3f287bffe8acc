package com.peltebex.truetv.ApiRequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.peltebex.truetv.ApiRequest.Model.Receive.LiveTvChannelContentReceiveApiModel;
import com.peltebex.truetv.ApiRequest.Model.Receive.ShelfReceiveApiModel;
import com.peltebex.truetv.Application.CoreApplication;
import com.peltebex.truetv.HelperPlus.Interface.Callback;
import com.peltebex.truetv.R;
import com.peltebex.truetv.StartApp;
import com.peltebex.truetv.repository.EndPointRepository;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Response;
import server.LocalBackend;

/** The app's ApiRequest fetches the channel list and the discover shelf from the endpoints the stand-in database names. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.App.class)
public class ApiRequestTest {

    @Before
    public void setUp() {
        LocalBackend.start();
    }

    @Test
    public void channelListAndShelfComeFromTheStandInEndpoints() throws Exception {
        loadEndPointsAsGuardDoes();

        LiveTvChannelContentReceiveApiModel channels = fetch(cb -> ApiRequest.INSTANCE.requestAllChannelList(cb));
        List<String> channelIds = new ArrayList<>();
        for (LiveTvChannelContentReceiveApiModel.DataEntity.ShelfItemsEntity item : channels.getData().getShelfItems()) {
            channelIds.add(item.getId());
        }
        List<String> expectedChannels = new ArrayList<>();
        for (JsonElement ch : data("channels.json").getAsJsonArray("channels")) {
            expectedChannels.add(ch.getAsJsonObject().get("id").getAsString());
        }
        assertEquals(expectedChannels, channelIds);

        String shelfId = CoreApplication.getCoreContext().getString(R.string.shelf_id_discover);
        ShelfReceiveApiModel shelf = fetch(cb -> ApiRequest.INSTANCE.requestShelfList(shelfId, cb));
        List<String> itemIds = new ArrayList<>();
        for (ShelfReceiveApiModel.DataEntity.ShelfItemsEntity item : shelf.getData().getShelfItems()) {
            itemIds.add(item.getId());
        }
        List<String> expectedItems = new ArrayList<>();
        for (JsonElement ref : data("shelves.json").getAsJsonObject(shelfId).getAsJsonArray("items")) {
            expectedItems.add(ref.getAsString());
        }
        assertEquals(expectedItems, itemIds);
    }

    /** Guard's "Firebase Token" step: authen_token's endpoint_token and map_token into EndPointRepository. */
    private static void loadEndPointsAsGuardDoes() throws InterruptedException {
        AtomicReference<Object> done = new AtomicReference<>();
        CoreApplication.getFirebaseDatabase().getReference("authen_token").addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                String versionName = CoreApplication.getAppVersionName().replace(".", "_");
                for (DataSnapshot h : dataSnapshot.child("endpoint_token").getChildren()) {
                    Object token = h.child("android").getValue();
                    EndPointRepository.INSTANCE.setEndPoint(h.getKey(), h.child("url").getValue(String.class),
                            token instanceof String ? (String) token : h.child("android").child(versionName).getValue(String.class));
                }
                for (DataSnapshot h : dataSnapshot.child("map_token").getChildren()) {
                    EndPointRepository.INSTANCE.setService(h.getKey(), h.getValue(String.class));
                }
                done.set(dataSnapshot);
            }

            @Override
            public void onCancelled(DatabaseError error) {
                done.set(error);
            }
        });
        await(done);
    }

    private static <T> T fetch(Consumer<Callback<T>> request) throws InterruptedException {
        AtomicReference<Object> answer = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable e) {
                answer.set(e);
            }
        });
        Object result = await(answer);
        if (!(result instanceof Response) || !((Response<?>) result).isSuccessful()) {
            throw new AssertionError("request failed: " + result);
        }
        @SuppressWarnings("unchecked") T body = ((Response<T>) result).body();
        assertNotNull(body);
        return body;
    }

    private static Object await(AtomicReference<Object> ref) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 20_000; ref.get() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no answer within 20 s", ref.get());
        return ref.get();
    }

    private static JsonObject data(String name) throws IOException {
        try (Reader in = new FileReader(new File(System.getProperty(LocalBackend.DATA_PROPERTY, "stubs/server/data"), name))) {
            return JsonParser.parseReader(in).getAsJsonObject();
        }
    }
}
