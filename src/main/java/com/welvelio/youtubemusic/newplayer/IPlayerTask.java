package com.welvelio.youtubemusic.newplayer;

import java.util.concurrent.atomic.AtomicLong;

/**
 * One player call waiting in PlayerFeatureHelper's PriorityBlockingQueue. Tasks are ordered by
 * the time they were created, so the loop runs them in the order the screens asked.
 */
abstract class IPlayerTask implements Comparable<IPlayerTask> {
    private static final AtomicLong SEQUENCE = new AtomicLong();
    private final long sequence = SEQUENCE.getAndIncrement();

    public abstract void run();

    @Override
    public int compareTo(IPlayerTask other) {
        return Long.compare(sequence, other.sequence);
    }
}
