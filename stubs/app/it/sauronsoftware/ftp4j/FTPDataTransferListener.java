// Stand-in for the FTP library ftp4j, which no registry serves: the listener that FTPClient.upload
// reports a transfer's progress to.
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {

    void started();

    /**
     * length is the number of bytes sent since the previous call.
     */
    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
