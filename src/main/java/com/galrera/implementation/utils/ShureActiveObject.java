/*
 * Runs a subclass's runLoop on a dedicated thread and tracks a state that moves IDLE, STARTING,
 * RUNNING, STOPPING and back to IDLE, with stateLock guarding state and shutdownFlag. startUp acts
 * only from IDLE: it clears the flag, starts the thread and marks the object RUNNING, all while
 * holding stateLock. shutDown acts only from RUNNING: it sets the flag, which runLoop is expected
 * to poll through isShutdownRequested, then interrupts the thread until run reports IDLE and joins
 * it. When runLoop returns, run sets IDLE so the object can be started again.
 */
package com.galrera.implementation.utils;

import java.util.concurrent.Semaphore;

/*
 * ShureActiveObject - Simple thread controller object that runs a subclass-defined loop on its own
 * thread and allows for starting and stopping that thread.
 */

public abstract class ShureActiveObject implements Runnable {

    public static enum STATE {
        IDLE,
        STARTING,
        RUNNING,
        STOPPING;
    }

    /**
     * Read and written under stateLock. It becomes true in shutDown and is cleared only by the
     * next startUp.
     */
    public boolean shutdownFlag;
    public final Semaphore startedSignal = new Semaphore(1);
    /**
     * Volatile so that the wait loop in shutDown, which reads state without the lock, sees the
     * IDLE written by the worker thread.
     */
    public volatile STATE state;
    public Thread thread;
    public final Semaphore stateLock = new Semaphore(1);
    public final String name;

    public ShureActiveObject(String name) {
        this.name = name;
        this.state = STATE.IDLE;
    }

    public abstract void runLoop();

    public String getName() {
        return this.name;
    }

    public boolean isRunning() {
        boolean returnValue = false;
        try {
            stateLock.acquire();
            returnValue = (STATE.IDLE != this.state);
            stateLock.release();
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    public boolean isShutdownRequested() {
        boolean returnValue = false;
        try {
            stateLock.acquire();
            returnValue = this.shutdownFlag;
            stateLock.release();
        } catch (final InterruptedException e) {
            // If interrupted while waiting, the method still reads the flag by taking the lock
            // uninterruptibly, then restores the interrupt status so blocking calls in runLoop
            // still see it.
            stateLock.acquireUninterruptibly();
            returnValue = this.shutdownFlag;
            stateLock.release();
            Thread.currentThread().interrupt();
        }
        return returnValue;
    }

    @Override
    public void run() {
        startedSignal.release();
        runLoop();
        // Set under stateLock: startUp holds it until it has set RUNNING, so a loop that ends at
        // once still leaves IDLE. The wait loop in shutDown polls this value.
        stateLock.acquireUninterruptibly();
        this.state = STATE.IDLE;
        stateLock.release();
        LDCLog.v("LDControl:ShureActiveObject", "Exiting " + this.name + " AO thread run loop");
    }

    public boolean shutDown() {
        boolean returnValue = false;
        try {
            stateLock.acquire();
            if (STATE.RUNNING == this.state) {
                this.shutdownFlag = true;
                this.state = STATE.STOPPING;
                // The lock is released before waiting because run must acquire it to set IDLE.
                // Holding it here would leave the wait loop spinning forever.
                stateLock.release();

                if (this.thread != null) {
                    // When runLoop itself calls shutDown, joining its own thread would never
                    // finish, so only the flags are set and run marks IDLE once runLoop returns.
                    if (!Thread.currentThread().equals(thread)) {
                        try {
                            // Interrupts repeatedly so that a loop blocked in an interruptible
                            // wait wakes up and sees the flag. The loop spins until run writes
                            // IDLE.
                            while (STATE.IDLE != this.state) {
                                this.thread.interrupt();
                            }
                            this.thread.join();

                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    } else {
                        LDCLog.w("LDControl:ShureActiveObject", "Shutting down " + this.name + " AO manually");
                    }
                } else {
                    LDCLog.e("LDControl:ShureActiveObject", "Bad thread handle");
                }

                this.thread = null;

                returnValue = true;
            } else {
                stateLock.release();
            }
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        return returnValue;
    }

    public boolean startUp() {
        boolean returnValue = false;
        try {
            stateLock.acquire();
            // Any state other than IDLE makes startUp return false without touching the thread.
            if (STATE.IDLE == this.state) {
                this.shutdownFlag = false;

                this.thread = new Thread(this, this.name);

                this.thread.start();
                this.state = STATE.STARTING;
                this.startedSignal.acquire();
                this.state = STATE.RUNNING;
                returnValue = true;
            }
        } catch (final InterruptedException e) {
            e.printStackTrace();
        }
        // Released here on both the started and the not-started paths, because the lock was taken
        // before the state check.
        stateLock.release();
        return returnValue;
    }
}
