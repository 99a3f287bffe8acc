package com.peltebex.truetv.Application;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.ViewGroup;

import com.peltebex.truetv.ApiRequest.Model.Receive.TvsReceiveApiModel;
import com.peltebex.truetv.DeviceUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The xhdpi qualifier sets the display density to 2.0, which the dp-to-pixel check below relies
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class, qualifiers = "xhdpi")
public class ApiNullStringAndPixelTest {

    @Test
    public void nullStringsFromTheApiReadAsEmpty() {
        // The message and smc_no fields are null in the JSON. The assertions expect the app's Gson
        // to read them as empty strings.
        TvsReceiveApiModel model = CoreApplication.getGson().fromJson(
                "{\"code\":200,\"message\":null,\"data\":{\"tvs_id\":7,\"smc_no\":null,\"tvs_no\":\"T1\"}}",
                TvsReceiveApiModel.class);

        assertEquals("", model.getMessage());
        assertEquals("", model.getData().getSmcNo());
        assertEquals("T1", model.getData().getTvsNo());
        assertEquals(7, model.getData().getTvsId());
    }

    @Test
    public void shelfSizesInDpBecomePixelsButLayoutConstantsStay() {
        Context context = RuntimeEnvironment.getApplication();

        // MATCH_PARENT and WRAP_CONTENT are negative flags, not sizes. They must pass through
        // unscaled, or they would become -2 and -4.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, DeviceUtils.convertToPixel(context, ViewGroup.LayoutParams.MATCH_PARENT));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, DeviceUtils.convertToPixel(context, ViewGroup.LayoutParams.WRAP_CONTENT));
        // At density 2.0, 35 dp becomes 70 px.
        assertEquals(70, DeviceUtils.convertToPixel(context, 35));
    }
}
