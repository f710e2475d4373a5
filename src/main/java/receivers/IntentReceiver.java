package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galrera.listening.player.service.PlaybackService;
import com.galrera.listening.player.view.PlayerDetail;

/**
 * Local broadcast receiver of the player screen; kind 7: keeps the queue a stopping playback
 * service broadcast ("queue_info"), so it can be handed to the next service once it connects.
 */
public final class IntentReceiver extends BroadcastReceiver {
    public final Object target;
    public final int kind;

    public IntentReceiver(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 7) {
            PlayerDetail playerDetail = (PlayerDetail) target;
            playerDetail.queueItems = intent.getParcelableArrayListExtra(PlaybackService.PARAM_QUEUE_ITEMS);
            playerDetail.queueMetadata = intent.getParcelableArrayListExtra(PlaybackService.PARAM_QUEUE_META);
            playerDetail.savedQueueIndex = intent.getIntExtra(PlaybackService.PARAM_QUEUE_INDEX, -1);
        }
    }
}
