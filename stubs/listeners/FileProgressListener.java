/*
 * Stand-in for the embedded support-chat SDK's listener of one file upload's progress (what
 * FileUploadManager tells of an upload), which the tree lacks (the SDK's own repository cannot be
 * reached).
 */
package listeners;

public interface FileProgressListener {
    /** The upload reached this twentieth of the file. */
    void onProgress(int step);
}
