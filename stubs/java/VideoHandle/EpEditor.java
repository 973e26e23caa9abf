// Stand-in for VideoHandle.EpEditor of EpMedia (com.github.yangjie10930:EpMedia, not served). The real
// library runs FFmpeg through native code, which cannot run on the JVM: this plain stand-in transcodes
// nothing and reports every job as failed through the listener.
package VideoHandle;

public class EpEditor {

    public static void exec(EpVideo epVideo, OutputOption outputOption, OnEditorListener onEditorListener) {
        onEditorListener.onFailure();
    }

    public static class OutputOption {
        public String outPath;
        public int frameRate;
        public int bitRate;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }
    }
}
