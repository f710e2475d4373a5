package com.galrera.implementation.modules.Eq;

import com.galrera.implementation.Headphones;
import com.galrera.interfaces.HwEqControllerV2;
import com.galrera.interfaces.HwEqControllerV2.EQ_BAND_NO;
import com.galrera.interfaces.HwEqControllerV2.FILTER_TYPE;
import com.galrera.interfaces.HwEqControllerV2.FilterData;
import com.galrera.interfaces.ShureListeningDevice;
import com.galrera.interfaces.VanHalenDeviceListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

import standins.HeadphonesShadowBluetoothAdapter;
import standins.HeadphonesShadowBluetoothDevice;
import standins.HeadphonesStandIn;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HeadphonesShadowBluetoothDevice.class, HeadphonesShadowBluetoothAdapter.class})
public class HwEqControllerTest {

    @Test
    public void presetGoesToTheHeadphonesAndComesBack() {
        ShureListeningDevice device = Headphones.discoverOnly(HeadphonesStandIn.Model.A50_GEN2);
        Headphones.start(device, VanHalenDeviceListener.class);
        HwEqControllerV2 eq = device.GetHwEqControllerV2();

        Map<EQ_BAND_NO, FilterData> bands = new HashMap<>();
        for (EQ_BAND_NO band : new EQ_BAND_NO[]{EQ_BAND_NO.EQ_BAND_1, EQ_BAND_NO.EQ_BAND_2, EQ_BAND_NO.EQ_BAND_3, EQ_BAND_NO.EQ_BAND_4}) {
            int n = band.ordinal();
            bands.put(band, new FilterData(FILTER_TYPE.PARAMETRIC_EQUALIZER, 100 * n, n - 3.5f, 0.7f, 1.0f));
        }
        eq.SetPreset(0x0A0B0C, "Rock", bands);

        Headphones.await(() -> "Rock".equals(eq.GetEqPresetName()) && eq.GetFilterData(EQ_BAND_NO.EQ_BAND_4) != null
                && eq.GetFilterData(EQ_BAND_NO.EQ_BAND_4).mFreq == 400);
        assertEquals(0x0A0B0C, eq.GetPresetId());
        FilterData band2 = eq.GetFilterData(EQ_BAND_NO.EQ_BAND_2);
        assertEquals(FILTER_TYPE.PARAMETRIC_EQUALIZER, band2.mFilterType);
        assertEquals(200, band2.mFreq);
        assertEquals(-1.5f, band2.mGain, 0.02f);
        device.Stop();
    }
}
