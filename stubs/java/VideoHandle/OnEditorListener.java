// Stand-in for VideoHandle.OnEditorListener of EpMedia (not served): progress and result of an EpEditor job.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
