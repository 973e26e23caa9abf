// Stand-in for VideoHandle.EpVideo of EpMedia (not served): the input video of an EpEditor job.
package VideoHandle;

public class EpVideo {
    private final String videoPath;

    public EpVideo(String videoPath) {
        this.videoPath = videoPath;
    }

}
