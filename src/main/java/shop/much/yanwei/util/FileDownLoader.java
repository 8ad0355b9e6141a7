/*
 * Downloads a url with OkHttp into a file in AppConfig's cache directory, blocking the calling
 * thread. Progress goes to an Rx subscriber as FileInfo values holding the path, the bytes written
 * and the total.
 */
package shop.much.yanwei.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import rx.Subscriber;

import shop.much.yanwei.bean.FileInfo;
import shop.much.yanwei.constant.AppConfig;

/**
 * Downloads a url into AppConfig's cache directory on the calling thread, reporting the progress
 * to the subscriber and completing it when the file is whole.
 */
public class FileDownLoader {

    public void download(String url, String fileName, Subscriber<? super FileInfo> subscriber) throws IOException {
        File file = new File(AppConfig.getInstance().getCacheDir(), fileName);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-success status throws IOException to the caller, and the subscriber gets
            // neither onError nor onCompleted from this method.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            ResponseBody body = response.body();
            // contentLength is -1 when the server sends no length, and that -1 is passed on as the
            // total.
            long total = body.contentLength();
            long done = 0;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    // There is one onNext per chunk read. done is the running sum, so chunks of
                    // 8192, 8192 and 3616 bytes report 8192, 16384 and 20000.
                    subscriber.onNext(new FileInfo(file.getPath(), done, total));
                }
            }
        }
        // This is reached only after both streams and the response are closed, so the file is
        // fully written when onCompleted arrives.
        subscriber.onCompleted();
    }
}
