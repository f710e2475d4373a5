package com.galrera.listening.welcome;

import android.util.TypedValue;
import android.widget.RadioButton;
import androidx.appcompat.content.res.AppCompatResources;
import com.galrera.listening.analytics.AnalyticsConsentActivity;
import com.galrera.listening.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Shell2ndScratchTest {
    @Test
    public void scratch() {
        AnalyticsConsentActivity a = Robolectric.buildActivity(AnalyticsConsentActivity.class).setup().get();
        TypedValue v = new TypedValue();
        for (int attr : new int[]{androidx.appcompat.R.attr.radioButtonStyle, android.R.attr.listChoiceIndicatorSingle, androidx.appcompat.R.attr.listChoiceIndicatorSingleAnimated}) {
            boolean ok = a.getTheme().resolveAttribute(attr, v, true);
            System.out.println("PIX attr " + ok + " " + Integer.toHexString(v.resourceId) + " " + (v.resourceId != 0 ? a.getResources().getResourceName(v.resourceId) : ""));
        }
        try { System.out.println("PIX d " + AppCompatResources.getDrawable(a, androidx.appcompat.R.drawable.abc_btn_radio_material)); } catch (Throwable t) { System.out.println("PIX err " + t); }
        try { System.out.println("PIX fw " + a.getDrawable(0x10801e1)); } catch (Throwable t) { System.out.println("PIX errfw " + t); t.printStackTrace(System.out);}
        RadioButton r = new com.google.android.material.radiobutton.MaterialRadioButton(a); System.out.println("PIX mat " + r.getButtonDrawable()); r = new androidx.appcompat.widget.AppCompatRadioButton(a); System.out.println("PIX acompat " + r.getButtonDrawable()); r = new RadioButton(a); System.out.println("PIX plain " + r.getButtonDrawable());
        try { System.out.println("PIX d2 " + AppCompatResources.getDrawable(a, androidx.appcompat.R.drawable.abc_btn_radio_material_anim)); } catch (Throwable t) { System.out.println("PIX err2 " + t); }
    }
}
