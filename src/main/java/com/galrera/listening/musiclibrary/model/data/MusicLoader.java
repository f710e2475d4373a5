package com.galrera.listening.musiclibrary.model.data;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.jetbrains.annotations.NotNull;

/**
 * Helper class for making asynchronous queries to content resolvers.
 * To perform an asynchronous query, call
 * {@link #startQuery}. When the query is complete,
 * {@link AsyncQueryListener#onQueryComplete} is called with the results.
 * <p/>
 * Implementation details:
 * <p/>
 * This helper class creates a shared worker thread and a handler that's
 * associated with the thread. All the requests, after being created, are sent
 * over that handler (thread switch occurs here). When the operation is
 * complete the result is posted back to this handler to invoke the
 * listener.
 */
public class MusicLoader extends Handler {
    /**
     * Held weakly so the loader does not keep the resolver alive; once it is collected, the worker
     * drops every pending operation and no callback is sent.
     */
    public final WeakReference resolverRef;
    public AsyncQueryListener listener;
    /**
     * One worker thread is shared by all MusicLoader instances and is never quit; operations from
     * all loaders run one at a time in the order they were sent.
     */
    public static Looper workerLooper;
    public final WorkerHandler workerHandler;

    /**
     * MusicLoader uses the no-argument Handler constructor, so it binds to the Looper of the
     * thread constructing it; that thread must have a Looper, and every listener callback runs on
     * it.
     */
    public MusicLoader(ContentResolver cr) {
        resolverRef = new WeakReference<>(cr);

        // The lock makes sure only the first constructor starts the worker thread when several run
        // at once.
        synchronized (AsyncQueryHandler.class) {
            if (workerLooper == null) {
                HandlerThread thread = new HandlerThread("AsyncQueryWorker");
                thread.start();

                // getLooper blocks until the new thread has prepared its Looper, so the worker
                // handler can be created right after.
                workerLooper = thread.getLooper();
            }
        }
        workerHandler = new WorkerHandler(workerLooper);
    }

    /**
     * Runs on the loader's own thread with the reply the worker built; what holds the caller's
     * token and arg1 the event kind.
     */
    @Override
    public void handleMessage(Message msg) {
        WorkerArgs args = (WorkerArgs) msg.obj;
        int token = msg.what;
        int event = msg.arg1;

        switch (event) {
            case EVENT_ARG_QUERY:
                Cursor cursor;
                cursor = (Cursor) args.result;

                // The listener takes ownership of the cursor and must close it. A null cursor,
                // from a failed query, is passed on too.
                if (listener != null) {
                    listener.onQueryComplete(token, args.cookie, cursor);
                    return;
                }

                // nobody takes the cursor, so close it here
                if (cursor != null) {
                    cursor.close();
                }
                break;
            case EVENT_ARG_INSERT:
                Uri uri = (Uri) args.result;

                // Insert, update, delete and bulk-insert results are simply dropped when no
                // listener is set.
                if (listener != null) {
                    listener.onInsertComplete(token, args.cookie, uri);
                }
                break;
            case EVENT_ARG_UPDATE:
                int result = (Integer) args.result;

                if (listener != null) {
                    listener.onUpdateComplete(token, args.cookie, result);
                }
                break;
            case EVENT_ARG_DELETE:
                int deleteResult = (Integer) args.result;

                if (listener != null) {
                    listener.onDeleteComplete(token, args.cookie, deleteResult);
                }
                break;

            case EVENT_ARG_BULK_INSERT:
                int intResult = (Integer) args.result;

                if (listener != null) {
                    listener.onBulkInsertComplete(token, args.cookie, intResult);
                }
                break;
        }
    }

    /**
     * Setting null stops callbacks; query cursors that arrive afterwards are closed in
     * handleMessage.
     */
    public void setQueryListener(AsyncQueryListener listener) {
        this.listener = listener;
    }

    /**
     * Method that creates and queues the actual ContentProvider query.
     *
     * @param token          The token that identifies the query
     * @param cookie         The cookie object that's passed back to the caller.
     * @param uri            The URI to query. This will be passed directly to
     *                       {@link ContentResolver#query(Uri, String[], String, String[], String)}.
     * @param projection     The projection to pass to
     *                       {@link ContentResolver#query(Uri, String[], String, String[], String)}.
     * @param selection      The selection to pass to
     *                       {@link ContentResolver#query(Uri, String[], String, String[], String)}.
     * @param selectionArgs  The selection arguments to pass to
     *                       {@link ContentResolver#query(Uri, String[], String, String[], String)}.
     * @param orderBy        The order clause to pass to
     *                       {@link ContentResolver#query(Uri, String[], String, String[], String)}.
     */
    public void startQuery(int token, Object cookie, Uri uri,
                           String[] projection, String selection, String[] selectionArgs,
                           String orderBy) {
        // The token goes in what and the event kind in arg1, so any int works as a token without
        // clashing with the EVENT_ARG values. WorkerArgs carries the parameters to the worker and
        // the result back.
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = EVENT_ARG_QUERY;

        WorkerArgs args = new WorkerArgs();
        args.loader = this;
        args.uri = uri;
        args.projection = projection;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        args.sortOrder = orderBy;
        args.cookie = cookie;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    /**
     * Method that creates and queues the ContentProvider update. The result is
     * delivered to {@link AsyncQueryListener#onUpdateComplete(int, Object, int)}.
     *
     * @param token         A token passed back to the listener to identify
     *                      the operation.
     * @param cookie        The cookie object that's passed back to the caller.
     * @param uri           The URI to update. This will be passed directly to
     *                      {@link ContentResolver#update(Uri, ContentValues, String, String[])}.
     * @param values        The values to pass to
     *                      {@link ContentResolver#update(Uri, ContentValues, String, String[])}.
     * @param selection     The selection to pass to
     *                      {@link ContentResolver#update(Uri, ContentValues, String, String[])}.
     * @param selectionArgs The selection arguments to pass to
     *                      {@link ContentResolver#update(Uri, ContentValues, String, String[])}.
     */
    public final void startUpdate(int token, Object cookie, Uri uri,
                                  ContentValues values, String selection, String[] selectionArgs) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = EVENT_ARG_UPDATE;

        WorkerArgs args = new WorkerArgs();
        args.loader = this;
        args.uri = uri;
        args.cookie = cookie;
        args.values = values;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    /**
     * Method that creates and queues the ContentProvider delete. The result is
     * delivered to {@link AsyncQueryListener#onDeleteComplete(int, Object, int)}.
     *
     * @param token         A token passed back to the listener to identify
     *                      the operation.
     * @param cookie        The cookie object that's passed back to the caller.
     * @param uri           The URI to delete from. This will be passed directly to
     *                      {@link ContentResolver#delete(Uri, String, String[])}.
     * @param selection     The selection to pass to
     *                      {@link ContentResolver#delete(Uri, String, String[])}.
     * @param selectionArgs The selection arguments to pass to
     *                      {@link ContentResolver#delete(Uri, String, String[])}.
     */
    public final void startDelete(int token, Object cookie, Uri uri,
                                  String selection, String[] selectionArgs) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = EVENT_ARG_DELETE;

        WorkerArgs args = new WorkerArgs();
        args.loader = this;
        args.uri = uri;
        args.cookie = cookie;
        args.selection = selection;
        args.selectionArgs = selectionArgs;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    /**
     * Method that creates and queues the ContentProvider bulk insert. The result is
     * delivered to {@link AsyncQueryListener#onBulkInsertComplete}.
     *
     * @param token      A token passed back to the listener to identify
     *                   the operation.
     * @param cookie     The cookie object that's passed back to the caller.
     * @param uri        The URI to insert into. This will be passed directly to
     *                   {@link ContentResolver#bulkInsert(Uri, ContentValues[])}.
     * @param valuesArray The ContentValues[] to pass to
     *                   {@link ContentResolver#bulkInsert(Uri, ContentValues[])}.
     */
    public final void startBulkInsert(int token, Object cookie, Uri uri, ContentValues[] valuesArray) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = EVENT_ARG_BULK_INSERT;

        WorkerArgs args = new WorkerArgs();
        args.loader = this;
        args.uri = uri;
        args.cookie = cookie;
        args.valuesArray = valuesArray;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    /**
     * Method that creates and queues the ContentProvider insert. The result is
     * delivered to {@link AsyncQueryListener#onInsertComplete}.
     *
     * @param token     A token passed back to the listener to identify
     *                  the operation.
     * @param cookie    The cookie object that's passed back to the caller.
     * @param uri       The URI to insert into. This will be passed directly to
     *                  {@link ContentResolver#insert}.
     * @param initialValues The values to pass to {@link ContentResolver#insert}.
     */
    public final void startInsert(int token, Object cookie, Uri uri,
                                  ContentValues initialValues) {
        Message msg = workerHandler.obtainMessage(token);
        msg.arg1 = EVENT_ARG_INSERT;

        WorkerArgs args = new WorkerArgs();
        args.loader = this;
        args.uri = uri;
        args.cookie = cookie;
        args.values = initialValues;
        msg.obj = args;

        workerHandler.sendMessage(msg);
    }

    /**
     * Event kinds sent in arg1; they only need to be distinct.
     */
    private static final int EVENT_ARG_QUERY = 1;
    private static final int EVENT_ARG_INSERT = 2;
    private static final int EVENT_ARG_UPDATE = 3;
    private static final int EVENT_ARG_DELETE = 4;
    private static final int EVENT_ARG_BULK_INSERT = 5;

    /**
     * Handler running on the worker thread that runs the operations and
     * posts the results back to the loader.
     */
    public class WorkerHandler extends Handler {

        public WorkerHandler(Looper looper) {
            super(looper);
        }

        /**
         * Runs on the shared worker thread and blocks it for the whole provider call, so a slow
         * call delays every loader's later operations.
         */
        @Override
        public void handleMessage(@NotNull Message msg) {
            ContentResolver resolver = (ContentResolver) resolverRef.get();
            // Nothing is replied when the resolver is gone, so the listener never hears of this
            // operation.
            if (resolver == null) {
                return;
            }

            WorkerArgs args = (WorkerArgs) msg.obj;

            int token = msg.what;
            int event = msg.arg1;

            switch (event) {
                case EVENT_ARG_QUERY:
                    Cursor cursor = null;
                    try {
                        cursor = resolver.query(args.uri, args.projection,
                                args.selection, args.selectionArgs,
                                args.sortOrder);
                        // Calling getCount() causes the cursor window to be filled,
                        // which will make the first access on the main thread a lot faster
                        if (cursor != null) {
                            cursor.getCount();
                        }
                    } catch (Exception e) {
                        // A failed query is logged and reported as a null cursor rather than
                        // thrown on the worker thread.
                        Log.w("AsyncQuery", "Exception thrown during handling EVENT_ARG_QUERY", e);
                        if (cursor != null) {
                            cursor.close();
                        }
                        cursor = null;
                    }

                    args.result = cursor;
                    break;
                case EVENT_ARG_INSERT:
                    args.result = resolver.insert(args.uri, args.values);
                    break;
                case EVENT_ARG_UPDATE:
                    args.result = resolver.update(args.uri, args.values,
                            args.selection, args.selectionArgs);
                    break;
                case EVENT_ARG_DELETE:
                    args.result = resolver.delete(args.uri, args.selection,
                            args.selectionArgs);
                    break;
                case EVENT_ARG_BULK_INSERT:
                    try {
                        args.result = resolver.bulkInsert(args.uri, args.valuesArray);
                    } catch (SecurityException e) {
                        // A SecurityException from bulkInsert is reported as 0 rows, the same
                        // value as an insert that added nothing.
                        args.result = 0;
                        Log.w("AsyncQuery", "No access on adding track to playlist");
                    }
                    break;
            }

            // passing the original token value back to the caller
            // on top of the event values in arg1.
            Message reply = args.loader.obtainMessage(token);
            // The same WorkerArgs goes back with result filled in: a Cursor, Uri or Integer
            // depending on the event. It is sent to args.loader so the reply reaches the loader
            // that queued it.
            reply.obj = args;
            reply.arg1 = msg.arg1;

            reply.sendToTarget();
        }
    }

    /**
     * One instance per operation. Each start method fills only the fields its resolver call uses;
     * result is written on the worker thread and read on the loader's thread after the handoff.
     */
    public static final class WorkerArgs {
        public MusicLoader loader;
        public Object cookie;
        public Uri uri;
        public String[] projection;
        public String selection;
        public String[] selectionArgs;
        public String sortOrder;
        public ContentValues values;
        public ContentValues[] valuesArray;
        public Object result;
    }

    /**
     * Interface to listen for completed operations.
     */
    public interface AsyncQueryListener {
        /**
         * Called when an asynchronous query is completed.
         *
         * @param token  the token to identify the query, passed in from
         *               {@link MusicLoader#startQuery}.
         * @param cookie the cookie object passed in from
         *               {@link MusicLoader#startQuery}.
         * @param cursor The cursor holding the results from the query or {@code null} if the
         *               query threw an exception
         */
        void onQueryComplete(int token, Object cookie, Cursor cursor);

        /**
         * Called when an asynchronous insert is completed.
         *
         * @param token  the token to identify the insert, passed in from
         *               {@link MusicLoader#startInsert}.
         * @param cookie the cookie object passed in from
         *               {@link MusicLoader#startInsert}.
         * @param uri    The uri returned from the insert operation
         */
        void onInsertComplete(int token, Object cookie, Uri uri);

        /**
         * Called when an asynchronous update is completed.
         *
         * @param token  the token to identify the update, passed in from
         *               {@link MusicLoader#startUpdate}.
         * @param cookie the cookie object passed in from
         *               {@link MusicLoader#startUpdate}.
         * @param result The result returned from the update operation
         */
        void onUpdateComplete(int token, Object cookie, int result);

        /**
         * Called when an asynchronous delete is completed.
         *
         * @param token  the token to identify the delete, passed in from
         *               {@link MusicLoader#startDelete}.
         * @param cookie the cookie object passed in from
         *               {@link MusicLoader#startDelete}.
         * @param result The result returned from the delete operation
         */
        void onDeleteComplete(int token, Object cookie, int result);

        /**
         * Called when an asynchronous bulkInsert is completed.
         * @param token the token to identify the bulkInsert, passed in from
         *              {@link MusicLoader#startBulkInsert}.
         * @param cookie the cookie object passed in from
         *              {@link MusicLoader#startBulkInsert}.
         * @param result The result returned from the bulkInsert operation or 0 if the
         *              bulkInsert was denied access
         */
        void onBulkInsertComplete(int token, Object cookie, int result);
    }
}
