/*
 * Passes events between components through RxJava subjects: post pushes an object into a bus's
 * subject, and register subscribes to that subject filtered to one class.
 */
package com.belravel.common.android.util;

import java.util.HashMap;
import java.util.Map;

import rx.Subscription;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/** Event bus on RxJava: a default bus and named ones; handlers register for one event class. */
public final class RxBus {
    private static final RxBus DEFAULT = new RxBus();
    /**
     * Named buses are created on first request and kept for the life of the process; the
     * synchronized accessor keeps two threads from creating two buses for one name.
     */
    private static final Map<String, RxBus> NAMED = new HashMap<>();

    /**
     * The serialized wrapper lets post be called from several threads at once; a PublishSubject
     * gives subscribers only events posted after they subscribe, with no replay.
     */
    private final Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());

    private RxBus() {
    }

    public static RxBus getInstance() {
        return DEFAULT;
    }

    public static synchronized RxBus getNamedInstance(String name) {
        RxBus bus = NAMED.get(name);
        if (bus == null) {
            bus = new RxBus();
            NAMED.put(name, bus);
        }
        return bus;
    }

    /** Calls {@code handler} with every event of {@code eventClass} posted from now on. */
    public <T> Subscription register(Class<T> eventClass, Action1<T> handler) {
        // ofType passes events that are instances of the class, so a handler for a supertype also
        // receives subclasses; the caller must unsubscribe the returned Subscription to stop
        // receiving.
        return subject.ofType(eventClass).subscribe(event -> {
            try {
                handler.call(event);
            } catch (RuntimeException e) {
                DLog.e("RxBus handler failed", e);
            }
        }, error -> DLog.e("RxBus handler failed", error));
    }

    public void post(Object event) {
        // The handlers run synchronously on the posting thread, inside this call.
        subject.onNext(event);
    }
}
