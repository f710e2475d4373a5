/*
 * Keeps a FileStore and offers a static helper that records an App Quality Sessions id as an empty
 * marker file named "aqs." plus that id, filed under the given session.
 */
package app.crashlog;

import com.google.firebase.crashlytics.internal.Logger;
import com.google.firebase.crashlytics.internal.persistence.FileStore;

import java.io.IOException;

public final class SessionIdPersister {

    public static final LatestFirstFilter FILE_FILTER = new LatestFirstFilter(0);
    // Orders files by last modification time, newest first.
    public static final MediaSortComparator FILE_RECENCY_COMPARATOR = new MediaSortComparator(0);

    public String sessionId = null;
    public String appQualitySessionId = null;
    public final FileStore fileStore;

    public SessionIdPersister(FileStore fileStore) {
        this.fileStore = fileStore;
    }

    public static void persistSessionId(FileStore fileStore, String sessionId, String appQualitySessionId) {
        // Does nothing when either id is null; an IOException from creating the file is logged as
        // a warning and not rethrown.
        if (sessionId != null && appQualitySessionId != null) {
            try {
                fileStore.getSessionFile(sessionId, "aqs.".concat(appQualitySessionId)).createNewFile();
            } catch (IOException e) {
                Logger.getLogger().w("Failed to persist App Quality Sessions session id.", e);
            }
        }
    }
}
