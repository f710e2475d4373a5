/*
 * Tests MediaLoader.deleteAlbum with a listener that passes the requested files to DeleteHelper,
 * as the library view does. The album must still be listed until the media store approves the
 * delete request, and gone afterwards.
 */
package com.galrera.listening.musiclibrary.model;

import com.galrera.listening.Await;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.galrera.listening.musiclibrary.helper.DeleteHelper;
import com.galrera.listening.player.service.MusicTestHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import standins.MediaStoreStandIn;

/** Job 4: deleting an album from its item menu goes through a MediaStore delete request. */
@RunWith(RobolectricTestRunner.class)
public class DeleteJobTest {

    @Test
    public void deletedAlbumLeavesTheLibraryOnceTheUserAllows() {
        MusicTestHost host = new MusicTestHost(MediaStoreStandIn.sampleTracks());
        // Index 1 of the "_ALBUM_" children is "Harbour", since the albums list as First Steps,
        // Harbour and Second Wind.
        String harbour = host.children("_ALBUM_").get(1).getMediaId();
        MediaLoader loader = new MediaLoader();
        // A one-element array lets the anonymous listener record the request size while the
        // variable itself stays effectively final.
        int[] requested = new int[1];
        loader.setDeleteListener(new MediaLoader.DeleteListener() {
            @Override
            @SuppressWarnings("unchecked")
            public void createDeleteRequest(List<Object> filesToDelete) {
                // As the library view does.
                requested[0] = filesToDelete.size();
                // The List<Object> is cast through List<?> to List<Uri> to reach deleteTracks. The
                // 5000 is passed as it stands.
                DeleteHelper.INSTANCE.deleteTracks(host.activity, (List<Uri>) (List<?>) filesToDelete, 5000);
            }

            @Override
            public void onDeleted(int deletedCount) {
            }

            @Override
            public void onDeleteFailed() {
            }
        });

        loader.deleteAlbum(harbour);
        // The wait ends only when the request holds two files, which means both of Harbour's
        // tracks were asked for at once.
        Await.until(() -> requested[0] == 2);
        // Before approval the album is still listed, so nothing is removed on request alone.
        assertEquals(List.of("First Steps", "Harbour", "Second Wind"), LibraryJobsTest.titles(host.children("_ALBUM_")));
        host.mediaStore.approveDeleteRequests();

        assertEquals(List.of("First Steps", "Second Wind"), LibraryJobsTest.titles(host.children("_ALBUM_")));
    }
}
