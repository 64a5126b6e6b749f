/*
 * Sends media-session button events on to the shared media button handler; the service reference
 * is kept but not read here.
 */
package app.aloud.service;

import android.content.Intent;
import android.support.v4.media.session.MediaSessionCompat;

import com.seldara.yedw.listen.MediaButtonIntentReceiver;
import com.seldara.yedw.listen.ReadAloudService;

public class MediaSessionCallback extends MediaSessionCompat.Callback {
    public final ReadAloudService service;

    public MediaSessionCallback(ReadAloudService readAloudService) {
        this.service = readAloudService;
    }

    @Override
    public boolean onMediaButtonEvent(Intent intent) {
        MediaButtonIntentReceiver.handleIntent(intent);
        return false;
    }
}
