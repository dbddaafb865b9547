/*
 * Wraps another request body to report upload progress: content type and length come straight from
 * the delegate, and writeTo pushes the delegate's bytes through a forwarding sink that counts them
 * and calls the abstract onProgress. Subclasses supply onProgress, which runs on whichever thread
 * writes the body.
 */
package com.vallenex.innerdriver.network2;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * 描    述: 带进度条进度回调的RequestBody
 */
public abstract class ProgressRequestBody extends RequestBody {
    private final RequestBody delegate;

    public abstract void onProgress(long progress, long size, boolean isDone);

    public ProgressRequestBody(RequestBody delegate) {
        this.delegate = delegate;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }


    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // A fresh counting sink for each write, so a retried or logged write goes to its own sink.
        BufferedSink bufferedSink = Okio.buffer(wrapWithProgress(sink));
        delegate.writeTo(bufferedSink);
        // Buffered bytes reach the counting sink only on flush; without it the last chunk and the
        // done callback could be missed.
        bufferedSink.flush();
    }

    private Sink wrapWithProgress(Sink sink) {
        return new ForwardingSink(sink) {
            private long bytesWritten = 0;
            private long contentLength = 0;
            private int lastProgress = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                if (contentLength == 0) {
                    contentLength = contentLength();
                }
                bytesWritten += byteCount;
                // For 1000 bytes written as 300 then 700: progress 30 gives
                // onProgress(0,100,false), then progress 100 gives onProgress(100,100,true);
                // before completion the previous percentage is passed, and the size argument is
                // always 100.
                final int progress = (int) (bytesWritten * 100 / contentLength);
                if (lastProgress < progress) {
                    if (contentLength == bytesWritten) {
                        onProgress(progress, 100, contentLength == bytesWritten);
                        lastProgress = progress;
                    } else {
                        onProgress(lastProgress, 100, contentLength == bytesWritten);
                        lastProgress = progress;
                    }
                }
            }
        };
    }


}
