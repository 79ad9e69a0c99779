package encode;

import com.bumptech.glide.load.Options;

import java.io.File;

/** Writes a resource to a file. */
public interface FileEncoder {
    /**
     * Returns true when the data was written to the file.
     */
    boolean encode(Object data, File file, Options options);

    int getEncodeStrategy(Options options);
}
