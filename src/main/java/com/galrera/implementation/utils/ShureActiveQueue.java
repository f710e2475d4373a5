/*
 * Adds an unbounded LinkedBlockingQueue to the active object, along with counts of processed
 * items, dropped items and peak queue size, all guarded by statsLock. The worker thread's runLoop
 * takes items one at a time and calls processMessage once for each item, and keeps going until
 * shutdown is requested, then clears the queue. add accepts items from any thread unless a
 * shutdown is in progress, and counts a drop when it refuses one. startUp and shutDown check
 * isRunning first and then defer to the base class.
 */
package com.galrera.implementation.utils;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.Semaphore;

public abstract class ShureActiveQueue<E> extends ShureActiveObject {

    public final LinkedBlockingQueue<E> queue;
    public final boolean queueEnabled;
    public final Semaphore statsLock;
    public int processedCount;
    public int droppedCount;
    public int peakPendingCount;

    public ShureActiveQueue(String name) {
        super(name);

        this.queue = new LinkedBlockingQueue<>();
        this.queueEnabled = true;
        this.statsLock = new Semaphore(1);
        this.processedCount = 0;
        this.droppedCount = 0;
        this.peakPendingCount = 0;

    }

    @Override
    public final void runLoop() {
        // Exits only when the flag is seen. The interrupts sent by shutDown wake a blocked take so
        // this check runs again.
        while (!isShutdownRequested()) {
            E message = null;

            try {
                // Blocks while the queue is empty. An interrupt leaves message null, so that pass
                // processes nothing and counts nothing.
                message = queue.take();

            } catch (final InterruptedException e) {
                // Interrupted while waiting; the loop re-checks for shutdown.
            }

            if (null != message) {
                processMessage();

                try {
                    // An item finished after shutdown was requested is not added to
                    // processedCount.
                    if (!isShutdownRequested()) {
                        statsLock.acquire();
                        this.processedCount++;
                        statsLock.release();
                    }
                } catch (final InterruptedException e) {
                }
            }
        }

        // Items still queued at shutdown are discarded without being counted as dropped.
        queue.clear();
    }

    public boolean add(E item) {
        boolean statusValue = false;
        boolean enableQueueing = false;
        try {
            stateLock.acquire();

            // An idle queue accepts items, even with the flag left true by an earlier shutdown. A
            // running queue accepts them while the flag is false. A stopping queue with the flag
            // set rejects them, and that rejection counts as a drop.
            enableQueueing = queueEnabled
                    && ((STATE.IDLE == state) || !shutdownFlag);

            stateLock.release();

        } catch (final InterruptedException e) {
            e.printStackTrace();
        }

        if (enableQueueing) {
            // With no capacity given, this queue accepts items until Integer.MAX_VALUE, so in
            // practice drops come from the gate above.
            statusValue = queue.add(item);
        }

        if (!statusValue) {
            try {
                statsLock.acquire();
                this.droppedCount++;
                statsLock.release();
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }

        // Check to see if a new peak of enqueued messages has been found
        int currentQueueSize = queue.size();
        if (currentQueueSize > this.peakPendingCount) {
            try {
                statsLock.acquire();
                this.peakPendingCount = Math.max(this.peakPendingCount, currentQueueSize);
                statsLock.release();
            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }

        return statusValue;
    }

    public abstract void processMessage();

    public int getCurrentSize() {
        return this.queue.size();
    }

    @Override
    public String getName() {
        return super.getName();
    }

    public int getPeakPendingMessageCount() {
        int tempCount = 0;
        try {
            statsLock.acquire();
            tempCount = this.peakPendingCount;
            statsLock.release();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        return tempCount;
    }

    public int getTotalDroppedMessageCount() {
        int tempCount = 0;
        try {
            statsLock.acquire();
            tempCount = this.droppedCount;
            statsLock.release();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        return tempCount;
    }

    public int getTotalProcessedMessageCount() {
        int tempCount = 0;
        try {
            statsLock.acquire();
            tempCount = this.processedCount;
            statsLock.release();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        return tempCount;
    }

    @Override
    public boolean isRunning() {
        return super.isRunning();
    }

    @Override
    public boolean shutDown() {
        boolean locStatus = false;

        if (this.isRunning()) {
            try {
                stateLock.acquire();
                // Setting the flag here means it is set even when super.shutDown finds a state
                // other than RUNNING and returns false.
                this.shutdownFlag = true;
                stateLock.release();

                locStatus = super.shutDown();

            } catch (final InterruptedException e) {
                e.printStackTrace();
            }
        }

        return locStatus;
    }

    @Override
    public boolean startUp() {
        boolean locStatus = false;

        // isRunning is checked outside the lock, but super.startUp checks for IDLE again under
        // stateLock before starting a thread.
        if (!this.isRunning()) {
            locStatus = super.startUp();

        }

        return locStatus;
    }
}
