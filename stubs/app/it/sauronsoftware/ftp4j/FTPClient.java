// Stand-in for the FTP library ftp4j, which no registry serves: the members that the app calls,
// handing the work on to Apache commons-net. Every failed step throws an IOException.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FTPClient {

    public static final int TYPE_BINARY = 2;

    private final org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();

    public void connect(String host, int port) throws IOException {
        ftp.connect(host, port);
        check(FTPReply.isPositiveCompletion(ftp.getReplyCode()));
        ftp.enterLocalPassiveMode();
    }

    public void login(String user, String password) throws IOException {
        check(ftp.login(user, password));
    }

    public void setType(int type) throws IOException {
        check(ftp.setFileType(type == TYPE_BINARY ? FTP.BINARY_FILE_TYPE : FTP.ASCII_FILE_TYPE));
    }

    public void changeDirectory(String path) throws IOException {
        check(ftp.changeWorkingDirectory(path));
    }

    /**
     * Stores the file under its own name in the current directory.
     */
    public void upload(File file, FTPDataTransferListener listener) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            OutputStream out = ftp.storeFileStream(file.getName());
            check(out != null);
            listener.started();
            try {
                byte[] buffer = new byte[8192];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                    listener.transferred(length);
                }
            } finally {
                out.close();
            }
            check(ftp.completePendingCommand());
            listener.completed();
        } catch (IOException e) {
            listener.failed();
            throw e;
        }
    }

    /**
     * Ends the session, first with QUIT when sendQuit is set. Throws when not connected.
     */
    public void disconnect(boolean sendQuit) throws IOException {
        if (!ftp.isConnected()) {
            throw new IllegalStateException("not connected");
        }
        try {
            if (sendQuit) {
                ftp.logout();
            }
        } finally {
            ftp.disconnect();
        }
    }

    private void check(boolean ok) throws IOException {
        if (!ok) {
            throw new IOException(ftp.getReplyString());
        }
    }
}
