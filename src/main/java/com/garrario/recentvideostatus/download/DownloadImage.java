/*
 * Downloads an image from a URL into a folder on external storage on a background thread, and can
 * then share it. Both public methods show the activity's dialog, stream the URL into a file in
 * 1024-byte chunks and delete a partly written file on an IOException. They hide the dialog when
 * they finish or catch an IOException. saveImageToSdCard stops if the file already exists, while
 * shareImage reuses an existing file and then hands its path to shareFile. shareFile builds a
 * FileProvider content URI and opens a share chooser.
 */
package com.garrario.recentvideostatus.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import com.garrario.recentvideostatus.views.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class DownloadImage {
    BaseActivity baseActivity;

    public DownloadImage(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    /**
     * path is appended directly to the external storage root, so it needs a leading separator.
     * Only the last part of imageName is used, as the file name inside it.
     */
    public void saveImageToSdCard(final String photoUri, final String path, final String imageName) {
        baseActivity.showDialog();
        // Android does not allow network I/O on the main thread, so the download runs on a new
        // thread.
        new Thread(new Runnable() {
            public void run() {
                try {
                    final URL url = new URL(photoUri);
                    // The stream is opened before the existence check, so the URL is contacted
                    // even for an existing file; the finally block below closes it on that early
                    // return too.
                    final InputStream inputStream = url.openStream();
                    try {
                        final File imageDir = new File(Environment.getExternalStorageDirectory() + path);
                        if (!imageDir.exists()) {
                            // If the folder cannot be created, the FileOutputStream below throws
                            // FileNotFoundException, which ends up in the outer IOException
                            // handler.
                            imageDir.mkdirs();
                        }
                        // getName keeps only the last part, so "a/b/c.jpg" is saved as "c.jpg".
                        final File image = new File(imageDir, new File(imageName).getName());
                        // an already downloaded image is not fetched again
                        if (image.exists()) {
                            baseActivity.hideDialog();
                            return;
                        }
                        final FileOutputStream outputStream = new FileOutputStream(image.getAbsolutePath());
                        try {
                            final byte[] buff = new byte[1024];
                            int len;
                            // If each read fills the buffer, a 2500-byte image is written in
                            // passes of 1024, 1024 and 452 bytes until read returns -1.
                            while ((len = inputStream.read(buff, 0, buff.length)) >= 0) {
                                outputStream.write(buff, 0, len);
                            }
                        } catch (final IOException e) {
                            // a partial file would later pass for a finished download
                            image.delete();
                            // Rethrown so the outer handler logs the error and hides the dialog.
                            throw e;
                        } finally {
                            // The output is closed first; the enclosing finally then closes the
                            // input stream.
                            outputStream.close();
                        }
                    } finally {
                        inputStream.close();
                    }
                    baseActivity.hideDialog();
                } catch (final IOException e) {
                    e.printStackTrace();
                    baseActivity.hideDialog();
                }
            }
        }).start();
    }

    public void shareImage(final String photoUri, final String path, final String imageName) {
        baseActivity.showDialog();
        new Thread(new Runnable() {
            public void run() {
                try {
                    final URL url = new URL(photoUri);
                    final InputStream inputStream = url.openStream();
                    // Assigned inside the try so that shareFile gets the path whether or not a
                    // download took place.
                    String imagePath;
                    try {
                        final File imageDir = new File(Environment.getExternalStorageDirectory() + path);
                        if (!imageDir.exists()) {
                            imageDir.mkdirs();
                        }
                        final File image = new File(imageDir, new File(imageName).getName());
                        imagePath = image.getAbsolutePath();
                        // An existing file is shared as it is, without being fetched again.
                        if (!image.exists()) {
                            final FileOutputStream outputStream = new FileOutputStream(image.getAbsolutePath());
                            try {
                                final byte[] buff = new byte[1024];
                                int len;
                                while ((len = inputStream.read(buff, 0, buff.length)) >= 0) {
                                    outputStream.write(buff, 0, len);
                                }
                            } catch (final IOException e) {
                                image.delete();
                                throw e;
                            } finally {
                                outputStream.close();
                            }

                        } else {
                            baseActivity.hideDialog();
                        }

                    } finally {
                        inputStream.close();
                    }
                    baseActivity.hideDialog();

                    // Sharing happens only after both streams are closed; any IOException above
                    // skips it.
                    shareFile(imagePath);
                } catch (final IOException e) {
                    e.printStackTrace();
                    baseActivity.hideDialog();
                }
            }
        }).start();
    }

    private void shareFile(String imagePath) {
        // The authority must match a FileProvider declared in the manifest whose paths cover this
        // folder, or getUriForFile throws IllegalArgumentException.
        Uri imageUri = FileProvider.getUriForFile(baseActivity, baseActivity.getPackageName() + ".provider", new File(imagePath));
        Intent sharingIntent = new Intent();
        // Lets the receiving app read the content URI without storage permission.
        sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        sharingIntent.setAction(Intent.ACTION_SEND);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, "videostatus");
        sharingIntent.setType("text/plain");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        sharingIntent.setType("image/*");
        // The chooser asks the user to pick a target app every time.
        baseActivity.startActivity(Intent.createChooser(sharingIntent, "Share Image!"));
    }
}
