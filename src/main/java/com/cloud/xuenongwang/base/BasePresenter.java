/*
 * Presenter base that holds its view between attachView and dettachView. addSubscribe subscribes
 * an observable on the io scheduler, delivers results on the main thread and collects each
 * subscription in one composite. onUnsubscribe clears and discards that composite, and dettachView
 * calls it, so detaching also disposes any pending work.
 */
package com.cloud.xuenongwang.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BasePresenter<V> {

    protected V view;
    private CompositeDisposable compositeDisposable;
    private DisposableObserver observer;

    public void attachView(
            V view) {
        // Replaces any earlier view without detaching it first.
        this.view = view;
    }

    public void dettachView() {
        view = null;
        onUnsubscribe();
    }

    public boolean isViewAttached() {
        return view != null;
    }

    public void onUnsubscribe() {
        if(null!=compositeDisposable) {
            compositeDisposable.clear();
            // A disposed composite takes no more work, so the next addSubscribe makes a new one.
            compositeDisposable.dispose();
            compositeDisposable = null;
        }
    }

    protected void addSubscribe(Observable observable, DisposableObserver observer) {

        // Only the latest observer is remembered, and only for stop.
        this.observer = observer;
        // Created on first use, and again after onUnsubscribe has disposed and nulled the previous
        // composite.
        if(null==compositeDisposable)
        compositeDisposable = new CompositeDisposable();
        // subscribeWith returns the observer it was given, which is a Disposable, so the cast lets
        // it join the composite.
        compositeDisposable.add((Disposable) observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(observer));
    }

    public void stop(){
        // This stops and completes only the most recently added observer. Earlier ones are
        // unaffected.
        if(null!=observer) {
            observer.dispose();
            observer.onComplete();
        }
    }

}
