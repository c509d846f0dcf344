/*
 * Strips the base directory prefix from paths that lie inside it.
 */
package com.ixsarex.makerunscript.util;

import java.io.File;

/**
 * Utility functions for dealing with relative paths.
 *
 */
public class RelativePathUtils {

    private RelativePathUtils() {
    }

    public static String relativePathIfUnderCWD(String path, File basedir) {
        // Appending the separator makes /home/p match /home/p/lib/a.jar, giving lib/a.jar, but not
        // /home/pq/a.jar, which comes back unchanged.
        String cwd = basedir.getAbsolutePath() + System.getProperty("file.separator");
        if (!path.startsWith(cwd)) return path;

        return path.substring(cwd.length());
    }

}
