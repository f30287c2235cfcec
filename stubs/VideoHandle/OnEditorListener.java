// Stand-in for EpMedia's VideoHandle.OnEditorListener (see EpEditor.java): the callbacks the app implements.
package VideoHandle;

public interface OnEditorListener {
    void onSuccess();

    void onFailure();

    void onProgress(float progress);
}
