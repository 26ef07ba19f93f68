// Rewrites old Android Support Library references (android.support.*) in AARs to AndroidX,
// like Gradle's android.enableJetifier=true, with Google's jetifier-processor library.
// Run as a single-file program (JDK 11+):
//   java -cp 'target/tools/jetifier/*' scripts/Jetify.java IN.aar OUT.aar [IN2.aar OUT2.aar ...]
import com.android.tools.build.jetifier.core.config.Config;
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;
import com.android.tools.build.jetifier.processor.TimestampsPolicy;
import com.android.tools.build.jetifier.processor.TransformationResult;
import java.io.File;
import java.util.LinkedHashSet;
import java.util.Set;

public class Jetify {
    public static void main(String[] args) {
        if (args.length == 0 || args.length % 2 != 0) {
            System.err.println("usage: Jetify IN.aar OUT.aar [IN2 OUT2 ...]");
            System.exit(2);
        }
        Config config = ConfigParser.INSTANCE.loadDefaultConfig();
        Processor processor = Processor.Companion.createProcessor4(
                config,
                /* reversedMode */ false,
                /* rewritingSupportLib */ false,
                /* useFallbackIfTypeIsMissing */ true,
                /* allowAmbiguousPackages */ false,
                /* stripSignatures */ true,
                /* dataBindingVersion */ null,
                TimestampsPolicy.Companion.getKEEP_PREVIOUS());
        Set<FileMapping> files = new LinkedHashSet<>();
        for (int i = 0; i < args.length; i += 2) {
            files.add(new FileMapping(new File(args[i]), new File(args[i + 1])));
        }
        TransformationResult result = processor.transform2(files, /* copyUnmodifiedLibsAlso */ true,
                /* skipLibsWithAndroidXReferences */ false);
        System.out.println("jetifier: rewrote " + result.getNumberOfLibsModified() + " of " + files.size()
                + " libraries to AndroidX");
    }
}
