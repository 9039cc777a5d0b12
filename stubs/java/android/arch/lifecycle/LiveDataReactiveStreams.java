// Stand-in for android.arch.lifecycle:reactivestreams (LiveDataReactiveStreams), not served: small
// working replacement. fromPublisher subscribes while the LiveData is active and cancels when it
// goes inactive; toPublisher observes the LiveData under the LifecycleOwner and honours request(n),
// keeping only the latest value while nothing is requested.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

import java.util.concurrent.atomic.AtomicReference;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(Publisher<T> publisher) {
        return new PublisherLiveData<>(publisher);
    }

    public static <T> Publisher<T> toPublisher(final LifecycleOwner lifecycle, final LiveData<T> liveData) {
        return subscriber -> subscriber.onSubscribe(new LiveDataSubscription<>(subscriber, lifecycle, liveData));
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static final class PublisherLiveData<T> extends LiveData<T> {
        private final Publisher<T> publisher;
        private final AtomicReference<LiveDataSubscriber> subscriber = new AtomicReference<>();

        PublisherLiveData(Publisher<T> publisher) {
            this.publisher = publisher;
        }

        @Override
        protected void onActive() {
            super.onActive();
            LiveDataSubscriber s = new LiveDataSubscriber();
            subscriber.set(s);
            publisher.subscribe(s);
        }

        @Override
        protected void onInactive() {
            super.onInactive();
            LiveDataSubscriber s = subscriber.getAndSet(null);
            if (s != null) s.cancelSubscription();
        }

        final class LiveDataSubscriber extends AtomicReference<Subscription> implements Subscriber<T> {
            @Override
            public void onSubscribe(Subscription s) {
                if (compareAndSet(null, s)) {
                    s.request(Long.MAX_VALUE);
                } else {
                    s.cancel();
                }
            }

            @Override
            public void onNext(T item) {
                postValue(item);
            }

            @Override
            public void onError(final Throwable ex) {
                subscriber.compareAndSet(this, null);
                onMainThread(() -> {
                    throw new RuntimeException("LiveData does not handle errors. Errors from "
                            + "publishers should be handled upstream and propagated as state", ex);
                });
            }

            @Override
            public void onComplete() {
                subscriber.compareAndSet(this, null);
            }

            void cancelSubscription() {
                Subscription s = get();
                if (s != null) s.cancel();
            }
        }
    }

    private static final class LiveDataSubscription<T> implements Subscription, Observer<T> {
        private final Subscriber<? super T> subscriber;
        private final LifecycleOwner lifecycle;
        private final LiveData<T> liveData;

        private volatile boolean canceled;
        // Touched on the main thread only.
        private boolean observing;
        private long requested;
        private T latest;

        LiveDataSubscription(Subscriber<? super T> subscriber, LifecycleOwner lifecycle, LiveData<T> liveData) {
            this.subscriber = subscriber;
            this.lifecycle = lifecycle;
            this.liveData = liveData;
        }

        @Override
        public void onChanged(T t) {
            if (canceled) return;
            if (requested > 0) {
                latest = null;
                subscriber.onNext(t);
                if (requested != Long.MAX_VALUE) requested--;
            } else {
                latest = t;
            }
        }

        @Override
        public void request(final long n) {
            if (canceled) return;
            onMainThread(() -> {
                if (canceled) return;
                if (n <= 0L) {
                    canceled = true;
                    stopObserving();
                    subscriber.onError(new IllegalArgumentException("Non-positive request"));
                    return;
                }
                requested = requested + n >= requested ? requested + n : Long.MAX_VALUE;
                if (!observing) {
                    observing = true;
                    liveData.observe(lifecycle, this);
                } else if (latest != null) {
                    T value = latest;
                    latest = null;
                    onChanged(value);
                }
            });
        }

        @Override
        public void cancel() {
            if (canceled) return;
            canceled = true;
            onMainThread(this::stopObserving);
        }

        private void stopObserving() {
            if (observing) {
                liveData.removeObserver(this);
                observing = false;
            }
            latest = null;
        }
    }
}
