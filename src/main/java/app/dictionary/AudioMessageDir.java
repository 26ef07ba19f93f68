package app.dictionary;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;

/**
 * 语音消息cache目录
 */
public final class AudioMessageDir {
    public static final AudioMessageDir INSTANCE = new AudioMessageDir();

    public final String getAudioMessageDir() {
        // The path is rebuilt and passed to FileUtils.createOrExistsDir on every call.
        String dir = PathUtils.getInternalAppCachePath() + File.separator + "audio_message";
        FileUtils.createOrExistsDir(dir);
        return dir;
    }
}
