// Stand-in for EpMedia's VideoHandle.EpEditor (an FFmpeg wrapper that no registry serves): it hands
// the command to the machine's ffmpeg and reports the result to the listener. Called members only.
package VideoHandle;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EpEditor {
    /** Runs "ffmpeg" with cmd split on spaces, off the calling thread; duration is not used. */
    public static void execCmd(String cmd, long duration, OnEditorListener listener) {
        new Thread(() -> {
            boolean success;
            try {
                List<String> command = new ArrayList<>();
                command.add("ffmpeg");
                command.addAll(Arrays.asList(cmd.split(" ")));
                Process process = new ProcessBuilder(command).redirectErrorStream(true)
                        .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
                success = process.waitFor() == 0;
            } catch (Exception e) {
                success = false;
            }
            // onProgress is never called here, whereas EpMedia reports progress measured against
            // duration.
            if (success) listener.onSuccess(); else listener.onFailure();
        }).start();
    }
}
