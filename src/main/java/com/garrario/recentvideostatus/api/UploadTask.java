/*
 * Uploads one file over FTP as an AsyncTask while a horizontal progress dialog shows on the
 * calling activity. onPreExecute builds and shows the dialog on the UI thread before
 * doInBackground connects, logs in, switches to binary mode, changes to the directory passed to
 * execute() and uploads the file. doInBackground returns 200 on success, or 400 after storing the
 * error text in failure. A nested transfer listener advances the dialog as chunks are sent.
 * onPostExecute reports the incremented count to the UploadCallback on 200 or toasts the failure
 * text, then dismisses the dialog.
 */
package com.garrario.recentvideostatus.api;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import com.garrario.recentvideostatus.R;
import com.garrario.recentvideostatus.views.BaseActivity;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;

import java.io.File;

public class UploadTask extends AsyncTask<String, Integer, Integer> {

    private static final String TAG = UploadTask.class.getName();
    private final BaseActivity baseActivity;
    private final File file;
    private ProgressDialog dialog;
    private String directoryName;
    UploadCallback uploadCallback;
    /**
     * Step number supplied by the caller; it is raised by one on success before being reported, so
     * UploadVideoApi can tell which upload in its chain just finished.
     */
    int count;
    /**
     * Written only in doInBackground's catch block and read only in onPostExecute's failure
     * branch.
     */
    private String failure;

    private static final String FTP_HOST = "files.example";
    File photosFile;

    public interface UploadCallback {
        void onSuccess(int count);
    }

    public UploadTask(BaseActivity baseActivity, File file, int count, String directoryName, UploadCallback uploadCallback) {
        this.baseActivity = baseActivity;
        this.file = file;
        this.directoryName = directoryName;
        this.uploadCallback = uploadCallback;
        this.count = count;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Built here because this runs on the UI thread before doInBackground; the listener and
        // onPostExecute use dialog without a null check.
        dialog = new ProgressDialog(baseActivity, ProgressDialog.THEME_HOLO_LIGHT);
        dialog.setTitle(baseActivity.getString(R.string.app_name));
        dialog.setMessage("Uploading...");
        dialog.setIndeterminate(false);
        dialog.setCancelable(false);
        // A maximum of 100 units; the transfer listener adds one unit per qualifying chunk.
        dialog.setMax(100);
        dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dialog.show();
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        dialog.setProgress(values[0]);
        super.onProgressUpdate(values);
    }

    @Override
    protected Integer doInBackground(String... params) {
        FTPClient client = new FTPClient();
        try {
            // Whether the file exists is only logged; the connection and upload are attempted
            // either way.
            if (file.exists()) {
                Log.i(TAG, "file exists");
            } else {
                Log.i(TAG, "file does not exists");
            }


            client.connect(FTP_HOST, 21);
            client.login("YOUR_FTP_USER", "YOUR_FTP_PASSWORD");
            // Binary mode sends the file's bytes unchanged, without the line-ending conversion of
            // FTP ASCII mode.
            client.setType(FTPClient.TYPE_BINARY);

            // the target directory passed to execute() replaces the one given in the constructor
            directoryName = params[0];


            long time = System.currentTimeMillis();
            client.changeDirectory(directoryName);
            client.upload(file, new MyTransferListener());


            // 200 and 400 are status values of this task, read only by onPostExecute.
            return 200;
        } catch (Exception e) {
            failure = "Failure : " + e.getLocalizedMessage();
            Log.d("Upload Failed", failure, e);
            return 400;
        } finally {
            try {
                // The true argument asks ftp4j to send QUIT before closing; this runs after both
                // success and failure.
                client.disconnect(true);
            } catch (Exception e) {
                // never connected, or the server has already closed the connection
            }
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        // The callback runs only on 200. A failed upload shows why and closes the dialog, so
        // nothing further in the chain starts.
        if (result == 200) {
            // A task created with count 0 reports 1 and one created with 1 reports 2.
            count++;
            uploadCallback.onSuccess(count);
        } else {
            baseActivity.showToast(failure);
        }
        if (dialog.isShowing()) {
            dialog.dismiss();
        }

    }


    /**
     * Inner class so its callbacks can reach the enclosing task's dialog while ftp4j sends the
     * file.
     */
    public class MyTransferListener implements FTPDataTransferListener {

        public void started() {
            System.out.println("FTP Upload Started ...");
        }

        /**
         * Adds one unit per chunk whose size divided by 1000 is at most 65, since both branches do
         * the same: 4096 bytes gives 4 and counts, 70000 bytes gives 70 and does not.
         */
        public void transferred(int length) {
            if (toKilobytes(length) == 65) {
                dialog.incrementProgressBy(1);
            } else if (toKilobytes(length) < 65) {
                dialog.incrementProgressBy(1);
            }

            System.out.println("FTP transferred ..." + length);
        }

        public void completed() {


        }

        public void aborted() {
            System.out.println("FTP transfer aborted, please try again...");
        }

        @Override
        public void failed() {
            System.out.println("FTP failed ...");
        }

        private int toKilobytes(int len) {
            // Integer division truncates, so 65999 bytes gives 65.
            return len / 1000;
        }
    }

}
