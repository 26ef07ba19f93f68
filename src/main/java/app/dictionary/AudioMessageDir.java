package app.dictionary;

import g.c.a.d.o_2;
import g.c.a.d.w;

import java.io.File;

/**
 * 语音消息cache目录
 */
public final class AudioMessageDir {
    public static final AudioMessageDir INSTANCE = new AudioMessageDir();

    public final String getAudioMessageDir() {
        // The path is rebuilt and passed to o_2.c on every call.
        String dir = w.d() + File.separator + "audio_message";
        o_2.c(dir);
        return dir;
    }
}
