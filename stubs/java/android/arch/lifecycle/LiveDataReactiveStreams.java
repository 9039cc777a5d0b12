// Stand-in for android.arch.lifecycle:reactivestreams, not served in a version this code can use:
// LiveData to and from Reactive Streams, over RxJava. A publisher is subscribed while the LiveData
// is active; a LiveData is observed on the main thread while its subscriber has not cancelled.
package android.arch.lifecycle;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import org.reactivestreams.Publisher;

public final class LiveDataReactiveStreams {
    private LiveDataReactiveStreams() {
    }

    public static <T> LiveData<T> fromPublisher(final Publisher<T> publisher) {
        return new LiveData<T>() {
            private Disposable subscription;

            @Override
            protected void onActive() {
                subscription = Flowable.fromPublisher(publisher).subscribe(this::postValue);
            }

            @Override
            protected void onInactive() {
                subscription.dispose();
            }
        };
    }

    public static <T> Publisher<T> toPublisher(final LifecycleOwner owner, final LiveData<T> liveData) {
        return Flowable.create(emitter -> {
            final Handler main = new Handler(Looper.getMainLooper());
            final Observer<T> observer = emitter::onNext;
            main.post(() -> liveData.observe(owner, observer));
            emitter.setCancellable(() -> main.post(() -> liveData.removeObserver(observer)));
        }, BackpressureStrategy.LATEST);
    }
}
