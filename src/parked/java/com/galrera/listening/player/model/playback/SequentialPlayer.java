/*
 * Wraps another AudioPlayer so that state-changing calls run one at a time, in call order, on a
 * single background thread, while queries answer on the caller's thread. Commands that change
 * state are put on an unbounded queue and return at once. Queries and a few setters run
 * synchronously under the same lock the worker holds for each command. As a result, a query waits
 * for the command currently running but not for ones still queued. Errors from setDataSource and
 * start are turned into completion callbacks, and release ends the worker thread after the
 * delegate is freed.
 */
package com.galrera.listening.player.model.playback;

import android.net.Uri;

import com.galrera.motiv.usbaudiolib.AudioDevice;
import com.galrera.motiv.usbaudiolib.AudioPlayer;
import com.galrera.motiv.usbaudiolib.plugins.interfaces.AudioPlugin;

import java.io.IOException;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

class SequentialPlayer implements AudioPlayer, AudioPlayer.OnCompletionListener {
    private AudioPlayer delegate;
    private OnCompletionListener listener;
    private CommandQueue queue = new CommandQueue();

    SequentialPlayer(AudioPlayer delegate) {
        this.delegate = delegate;
        // Registers itself with the delegate, so delegate completions are forwarded to whatever
        // listener is set later, with this wrapper passed as the player.
        this.delegate.setOnCompletionListener(this);
        this.queue.start();
    }

    protected void finalize() throws Throwable {
        this.queue.stop();
        super.finalize();
    }

    /**
     * Runs on whichever thread reports completion: the delegate's, or the worker when a command
     * fails. With no listener set, the event is dropped.
     */
    public void onCompletion(AudioPlayer mp) {
        if (this.listener != null) {
            this.listener.onCompletion(this);
        }

    }

    public AudioPlayer.State getState() {
        // Reads the delegate's state right away. Commands queued before this call may not have run
        // yet, so the result can lag behind them.
        return this.queue.immediate(new SequentialPlayer.StateCommand() {
            public AudioPlayer.State run() {
                return SequentialPlayer.this.delegate.getState();
            }
        });
    }

    public void setDataSource(final String path) {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                try {
                    SequentialPlayer.this.delegate.setDataSource(path);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    // A bad source is reported as a completion with no player argument, so the
                    // listener can move on instead of waiting.
                    SequentialPlayer.this.onCompletion(null);
                }

            }
        });
    }

    public void setDataSource(final Uri uri) throws IllegalStateException, IllegalArgumentException {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                try {
                    SequentialPlayer.this.delegate.setDataSource(uri);
                } catch (IllegalStateException | IllegalArgumentException e) {
                    SequentialPlayer.this.onCompletion(null);
                }

            }
        });
    }

    public void prepare() {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.prepare();
            }
        });
    }

    public void start() {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                try {
                    SequentialPlayer.this.delegate.start();
                } catch (IOException | IllegalStateException e) {
                    // Start failures, including I/O errors, are reported the same way as a
                    // completed track.
                    SequentialPlayer.this.onCompletion(null);
                }

            }
        });
    }

    public boolean isPlaying() {
        return this.queue.immediate(new SequentialPlayer.BoolCommand() {
            public boolean run() {
                return SequentialPlayer.this.delegate.isPlaying();
            }
        });
    }

    public void pause() {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.pause();
            }
        });
    }

    public void stop() {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.stop();
            }
        });
    }

    public void reset() {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.reset();
            }
        });
    }

    public void reset(final AudioDevice ad) {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.reset(ad);
            }
        });
    }

    public void release() {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                try {
                    SequentialPlayer.this.delegate.release();
                } finally {
                    // This runs on the worker thread, so the loop ends after this command.
                    Thread.currentThread().interrupt();
                }
            }
        });
    }

    public int getCurrentPosition() {
        return this.queue.immediate(new SequentialPlayer.IntCommand() {
            public int run() {
                return SequentialPlayer.this.delegate.getCurrentPosition();
            }
        });
    }

    public int getDuration() {
        return this.queue.immediate(new SequentialPlayer.IntCommand() {
            public int run() {
                return SequentialPlayer.this.delegate.getDuration();
            }
        });
    }

    public void seekTo(final int mSec) {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.seekTo(mSec);
            }
        });
    }

    public void setWakeMode(final int mode) {
        this.queue.enqueue(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.setWakeMode(mode);
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public void setVolume(final float db) {
        // Runs on the caller's thread under the lock rather than on the queue, so the volume
        // changes ahead of any commands still waiting.
        this.queue.immediate(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.setVolume(db);
            }
        });
    }

    public float getVolume() {
        return this.queue.immediate(new SequentialPlayer.FloatCommand() {
            public float run() {
                return SequentialPlayer.this.delegate.getVolume();
            }
        });
    }

    public void addAudioPlugin(final AudioPlugin plugin) {
        // Also bypasses the queue, so the plugin is added before pending commands such as prepare
        // or start run.
        this.queue.immediate(new SequentialPlayer.VoidCommand() {
            public void run() {
                SequentialPlayer.this.delegate.addAudioPlugin(plugin);
            }
        });
    }

    /**
     * Keeps one worker thread plus a lock shared by the worker and every immediate call, so the
     * delegate is never used by two threads at once through this class.
     */
    static class CommandQueue {
        private Thread commandThread;
        private final Object lock = new Object();
        private final BlockingQueue<SequentialPlayer.VoidCommand> commandQueue;
        /**
         * Declared but not read in this class.
         */
        private static final boolean FIFO = true;

        CommandQueue() {
            this.commandQueue = new LinkedBlockingQueue<>();
        }

        /**
         * offer never blocks. The queue is unbounded, so every command is accepted.
         */
        void enqueue(SequentialPlayer.VoidCommand cmd) {
            this.commandQueue.offer(cmd);
        }

        void immediate(SequentialPlayer.VoidCommand cmd) {
            synchronized(this.lock) {
                cmd.run();
            }
        }

        int immediate(SequentialPlayer.IntCommand cmd) {
            synchronized(this.lock) {
                return cmd.run();
            }
        }

        boolean immediate(SequentialPlayer.BoolCommand cmd) {
            synchronized(this.lock) {
                return cmd.run();
            }
        }

        float immediate(SequentialPlayer.FloatCommand cmd) {
            synchronized(this.lock) {
                return cmd.run();
            }
        }

        AudioPlayer.State immediate(SequentialPlayer.StateCommand cmd) {
            synchronized(this.lock) {
                return cmd.run();
            }
        }

        void start() {
            this.commandThread = new Thread(new Runnable() {
                public void run() {
                    // Ends when the thread is interrupted, whether by stop or by a release
                    // command. A failing command is printed and skipped so later commands still
                    // run.
                    while(!CommandQueue.this.commandThread.isInterrupted()) {
                        try {
                            // Blocks until a command arrives. An interrupt during the wait leaves
                            // the loop through the InterruptedException branch.
                            SequentialPlayer.VoidCommand cmd = (SequentialPlayer.VoidCommand)CommandQueue.this.commandQueue.take();
                            synchronized(CommandQueue.this.lock) {
                                cmd.run();
                            }
                        } catch (InterruptedException e) {
                            break;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            this.commandThread.start();
        }

        void stop() {
            // Interrupts and then waits for the worker to exit. Commands still queued at that
            // moment do not run.
            this.commandThread.interrupt();

            try {
                this.commandThread.join();
            } catch (InterruptedException e) {
            }

        }
    }

    interface StateCommand {
        AudioPlayer.State run();
    }

    interface FloatCommand {
        float run();
    }

    interface BoolCommand {
        boolean run();
    }

    interface IntCommand {
        int run();
    }

    interface VoidCommand {
        void run();
    }
}
