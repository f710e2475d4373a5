/*
 * Runs the screen for editing one equalizer preset. A caller opens it through start with a preset
 * and a new-preset flag. onCreate reads the preset type from the extras, passes all the extras to
 * the EqEditView from the layout, and then links a media controller and a presenter to the current
 * media session. The stored type later decides whether the save action appears in the options
 * menu. The back button and the home action both go through the view's onExit, and onDestroy
 * releases the view.
 */
package com.galrera.listening.equalizer;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import com.galrera.listening.R;

import app.base.core.equalizer.binder.EqActivityBinder;
import app.base.core.equalizer.edit.EqEditView;
import app.base.core.equalizer.editor.EqEditPresenter;
import app.base.core.equalizer.model.EqPreset;
import app.base.core.playback.service.session.MediaSessionProvider;

public class EqEditActivity extends AppCompatActivity {
    /**
     * A new preset is always sent with type 1, so the editor shows the save action for it; an
     * existing preset keeps its own type, so a type 0 preset opens without that action.
     */
    public static void start(Context context, EqPreset preset, boolean isNewPreset){
        Intent intent = new Intent(context, EqEditActivity.class);
        intent.putExtra("is_new_preset", isNewPreset);
        intent.putExtra("preset", preset);
        intent.putExtra("type", isNewPreset ? 1 : preset.type);
        context.startActivity(intent);
    }

    public EqEditView editView;
    public int presetType;

    public void onBackPressed() {
        getOnBackPressedDispatcher().onBackPressed();
        this.editView.onExit();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // getInt returns 0 when the key is missing, and presetType also stays 0 when there are
            // no extras at all, so the save menu is hidden in both cases.
            this.presetType = extras.getInt("type");
        }
        setContentView(R.layout.eq_edit_main);
        this.editView = (EqEditView) findViewById(R.id.eqEditView);
        this.editView.setArgs(extras);
        this.editView.setActivity(this);
        // With a null token no controller is attached and no presenter is built, so the model
        // never loads the preset type.
        connectMediaSession(MediaSessionProvider.getToken());
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Only type 1 inflates the menu that holds the save action.
        if (this.presetType == 1) {
            getMenuInflater().inflate(R.menu.eq_edit, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    public void onDestroy() {
        super.onDestroy();
        this.editView.release();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                this.editView.onExit();
                getOnBackPressedDispatcher().onBackPressed();
                break;
            case R.id.action_save_preset:
                this.editView.savePreset();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void connectMediaSession(MediaSessionCompat.Token token) {
        if (token != null) {
            try {
                MediaControllerCompat.setMediaController(this, new MediaControllerCompat(this, token));
                // The presenter is not kept in a field: it is built here and its model is asked to
                // load the type read in onCreate.
                new EqEditPresenter(this.editView, new EqActivityBinder(this)).model.load(this.presetType);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }
}
