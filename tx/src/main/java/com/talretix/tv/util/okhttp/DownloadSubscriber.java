/*
 * Base Observer for DownloadManager.download. It keeps the latest DownloadInfo from onNext and
 * passes it to onDownloadFinished on completion; errors are only printed.
 */
package com.talretix.tv.util.okhttp;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class DownloadSubscriber implements Observer {
    protected Disposable disposable;

    protected DownloadInfo info;

    @Override
    public void onNext(Object o) {
        DownloadInfo download = (DownloadInfo) o;
        setInfo(download);
    }

    @Override
    public void onSubscribe(Disposable d) {
        this.disposable = d;
    }

    public void setInfo(DownloadInfo info) {
        this.info = info;
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public final void onComplete() {
        onDownloadFinished(info);
    }

    public void onDownloadFinished(DownloadInfo info) {
    }
}
